/*
 * Binds the Diwali screen's ThemeItem rows to thumbnail cards. Each bind picks a random
 * placeholder drawable. Glide then loads the thumbnail from the remote backgrounds folder for
 * online rows, which also show a download overlay, or from the theme folder under bg_path for
 * local rows. A click goes to a DiwaliThemeClickListener that holds the item and its position.
 */
package app.effect.grid;

import common.util.text.helper.AppUtils;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Random;

import typography.videomaker.animated.intromaker.R;

import app.ads.AdHelper;
import app.dialog.LoadingDialog;
import app.effect.model.ThemeItem;

public class DiwaliThemeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Static, so the constructor's list is shared by every instance and by
     * DiwaliThemesFragment.refreshItem. A new adapter replaces it for all of them.
     */
    public static ArrayList<ThemeItem> items;
    public Activity activity;
    public LoadingDialog progressDialog;
    public TextView progressText;
    public Random random;
    public SharedPreferences prefs;
    public AdHelper adHelper;

    @SuppressLint("WrongConstant")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final ThemeViewHolder themeViewHolder = (ThemeViewHolder) viewHolder;
        try {
            this.adHelper = new AdHelper();
            final ThemeItem item = items.get(position);
            this.random = new Random();
            int[] iArr = this.loadingImages;
            // Index into the six loading drawables, chosen again on each bind and used for both
            // the placeholder and the error image.
            int nextInt = this.random.nextInt(iArr.length);
            String url;
            if (item.isOnline) {
                themeViewHolder.downloadIcon.setVisibility(View.VISIBLE);
                themeViewHolder.downloadShadow.setVisibility(View.VISIBLE);
                // The remote thumbnail is the PNG named by thumbImg in the subName folder.
                url = "http://media.example/IntroMaker/" + "Backgrounds" + "/" + item.subName + "/" + item.thumbImg + ".png";
                ((com.bumptech.glide.Glide.with(this.activity).load(url).placeholder(this.loadingImages[nextInt])).error(this.loadingImages[nextInt])).into(themeViewHolder.thumbnail);
            } else {
                themeViewHolder.downloadIcon.setVisibility(View.GONE);
                themeViewHolder.downloadShadow.setVisibility(View.GONE);
                // Local thumbnails live at bg_path/prefix/subName/thumbImg, where prefix is
                // subName up to its last underscore: "diwali_3" gives
                // bg_path/diwali/diwali_3/thumbImg. A subName without an underscore throws here,
                // and the empty catch leaves the row with no image and no click listener.
                url = prefs.getString("bg_path", "") + "/" + item.subName.substring(0, item.subName.lastIndexOf("_")) + "/" + item.subName + "/" + item.thumbImg;
                ((com.bumptech.glide.Glide.with(this.activity).load(url).placeholder(this.loadingImages[nextInt])).error(this.loadingImages[nextInt])).into(themeViewHolder.thumbnail);
            }
            // position is captured at bind time and later tells refreshItem which row to replace.
            themeViewHolder.itemLayout.setOnClickListener(new DiwaliThemeClickListener(this, item, position));
        } catch (Exception e) {
        }
    }

    public int[] loadingImages;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ThemeViewHolder(AppUtils.inflate(viewGroup, R.layout.litem_online_theme, viewGroup, false));
    }

    public DiwaliThemeAdapter(Activity activity, ArrayList<ThemeItem> themeList, String category, SharedPreferences prefs) {
        this.loadingImages = new int[]{R.drawable.theme_loding1, R.drawable.theme_loding2, R.drawable.theme_loding3, R.drawable.theme_loding4, R.drawable.theme_loding5, R.drawable.theme_loding6};
        this.activity = activity;
        items = themeList;
        this.prefs = prefs;
    }

    @Override
    public int getItemCount() {
        // Reports zero rows until a list has been assigned.
        ArrayList<ThemeItem> themeList = items;
        if (themeList != null) {
            return themeList.size();
        }
        return 0;
    }

    public class ThemeViewHolder extends RecyclerView.ViewHolder {
        public ImageView downloadIcon;
        public ImageView downloadShadow;
        public RelativeLayout itemLayout;
        public View rootView;
        public ImageView thumbnail;

        public ThemeViewHolder(View view) {
            super(view);
            rootView = view;
            itemLayout = (RelativeLayout) view.findViewById(R.id.rlview);
            downloadIcon = (ImageView) rootView.findViewById(R.id.iv_download);
            downloadShadow = (ImageView) rootView.findViewById(R.id.iv_down_shadow);
            thumbnail = (ImageView) rootView.findViewById(R.id.iv_thumb);
        }
    }
}
