/*
 * Binds ThemeItem entries to grid cells that show a thumbnail and, for online items, a download
 * badge. Glide loads online thumbnails from a remote path and local ones from bg_path on disk. A
 * randomly chosen loading drawable serves as both placeholder and error image. Each bind attaches
 * a TrendingThemeClickListener, which relies on this adapter's activity, prefs, ad helper and
 * dialog fields. The item list is a static field that TrendingThemesFragment.reloadItem also
 * edits, so constructing a new adapter replaces it for every user.
 */
package app.effect.grid;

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

import app.ads.AdHelper;
import app.dialog.LoadingDialog;
import app.effect.model.ThemeItem;
import common.util.text.helper.AppUtils;
import typography.videomaker.animated.intromaker.R;

/**
 * RecyclerView Adapter class for the online and custom theme list.
 */
public class TrendingThemeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * This is static, so it holds the list that the most recently constructed adapter received.
     */
    public static ArrayList<ThemeItem> themes;
    public SharedPreferences prefs;
    /**
     * The click listener sets this when a download starts and dismisses it on completion or error.
     */
    public LoadingDialog progressDialog;
    public Activity activity;
    public AdHelper adHelper;
    public TextView progressText;
    public Random random;
    public int[] loadingImages = {R.drawable.theme_loding1, R.drawable.theme_loding2,
            R.drawable.theme_loding3, R.drawable.theme_loding4, R.drawable.theme_loding5, R.drawable.theme_loding6};


    /**
     * Theme view holder class for the adapter.
     */
    public class ThemeViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public RelativeLayout clickArea;
        public ImageView thumbImage;
        public ImageView downloadIcon;
        public ImageView downloadShadow;

        public ThemeViewHolder(View view) {
            super(view);
            itemView = view;
            clickArea = (RelativeLayout) view.findViewById(R.id.rlview);
            downloadIcon = (ImageView) view.findViewById(R.id.iv_download);
            downloadShadow = (ImageView) view.findViewById(R.id.iv_down_shadow);
            thumbImage = (ImageView) view.findViewById(R.id.iv_thumb);
        }
    }

    public TrendingThemeAdapter(Activity activity, ArrayList<ThemeItem> themeList,
                               String categoryName, SharedPreferences prefs) {
        this.activity = activity;
        themes = themeList;
        this.prefs = prefs;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = AppUtils.inflate(parent, R.layout.litem_online_theme, parent, false);
        return new ThemeViewHolder(view);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ThemeViewHolder mainHolder = (ThemeViewHolder) holder;
        try {
            // A new AdHelper is created on every bind, so a click uses whichever helper the latest
            // bind created.
            adHelper = new AdHelper();
            final ThemeItem item = themes.get(position);

            random = new Random();
            int placeholderIndex = random.nextInt(loadingImages.length);
            String thumbUrl;
            if (item.isOnline) {


                mainHolder.downloadIcon.setVisibility(View.VISIBLE);
                mainHolder.downloadShadow.setVisibility(View.VISIBLE);

                thumbUrl = "http://cdn.example/IntroMaker/" + "Backgrounds" + "/" + item.subName +
                        "/" + item.thumbImg + ".png";
            } else {
                mainHolder.downloadIcon.setVisibility(View.GONE);
                mainHolder.downloadShadow.setVisibility(View.GONE);

                // The local path is bg_path/subName up to its last underscore/subName/thumbImg.
                // For example, subName neon_1 gives bg_path/neon/neon_1/thumbImg. A subName
                // without an underscore makes substring throw, and the empty catch then leaves the
                // cell without a listener.
                thumbUrl = prefs.getString("bg_path", "") + "/" + item.subName.substring(0, item.subName.lastIndexOf("_")) + "/" + item.subName + "/" + item.thumbImg;
            }

            com.bumptech.glide.Glide.with(activity).load(thumbUrl).placeholder(loadingImages[placeholderIndex]).error(loadingImages[placeholderIndex]).into(mainHolder.thumbImage);

            // The bind-time position is later passed to reloadItem, which replaces the entry at
            // that index.
            mainHolder.clickArea.setOnClickListener(new TrendingThemeClickListener(this, item, position));
        } catch (Exception ex) {

        }

    }


    @Override
    public int getItemCount() {
        if (themes != null) {
            return themes.size();
        }
        return 0;
    }
}
