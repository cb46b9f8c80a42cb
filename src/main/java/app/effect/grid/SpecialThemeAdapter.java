/*
 * Binds theme items to grid rows that show a thumbnail and, for online items, a download badge.
 * The constructor stores the caller's list in the static themes field. Each bind picks a random
 * loading drawable, builds a remote or local thumbnail path, loads it with Glide and sets a
 * SpecialThemeClickListener for the row's theme and position.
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

import common.util.text.helper.AppUtils;
import app.ads.AdHelper;
import app.dialog.LoadingDialog;
import app.effect.model.ThemeItem;
import typography.videomaker.animated.intromaker.R;

public class SpecialThemeAdapter extends RecyclerView.Adapter {

    /**
     * Six loading drawables. Each bind picks one index from 0 to 5 and uses it for both the
     * placeholder and the error image.
     */
    public int[] loadingImages = {R.drawable.theme_loding1, R.drawable.theme_loding2, R.drawable.theme_loding3,
            R.drawable.theme_loding4, R.drawable.theme_loding5, R.drawable.theme_loding6};
    public SharedPreferences preferences;
    public AdHelper adHelper;
    public Random random;
    public Activity activity;
    public LoadingDialog progressDialog;
    public TextView progressText;
    /**
     * Static, so each new adapter replaces the list every instance reads. The constructor stores
     * the caller's list itself, not a copy.
     */
    public static ArrayList<ThemeItem> themes;

    public class ThemeViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;
        public ImageView imageViewDown;
        public ImageView imageViewDownShadow;
        public View itemView;
        public RelativeLayout rlview;
        /**
         * Looks up the row's views once per holder, so later binds reuse them.
         */
        public ThemeViewHolder(View view) {
            super(view);
            itemView = view;
            rlview = (RelativeLayout) itemView.findViewById(R.id.rlview);
            imageViewDown = (ImageView) itemView.findViewById(R.id.iv_download);
            imageViewDownShadow = (ImageView) itemView.findViewById(R.id.iv_down_shadow);
            imageView = (ImageView) itemView.findViewById(R.id.iv_thumb);
        }
    }

    public SpecialThemeAdapter(Activity activity, ArrayList<ThemeItem> themeList, String category, SharedPreferences prefs) {
        this.activity = activity;
        themes = themeList;
        preferences = prefs;
    }

    @Override
    public int getItemCount() {
        // A null list shows an empty grid instead of failing.
        if (themes != null) {
            return themes.size();
        }
        return 0;
    }

    @Override
    @SuppressLint({"WrongConstant"})
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ThemeViewHolder themeViewHolder = (ThemeViewHolder) viewHolder;
        try {
            adHelper = new AdHelper();
            ThemeItem theme = themes.get(position);
            random = new Random();
            // Example: nextInt(6) returning 2 selects theme_loding3 for this row.
            int nextInt = random.nextInt(loadingImages.length);
            String imgUrl;
            // Online items show the download icon and its shadow. Local ones hide both with GONE,
            // so they take no space.
            if (theme.isOnline) {
                themeViewHolder.imageViewDown.setVisibility(View.VISIBLE);
                themeViewHolder.imageViewDownShadow.setVisibility(View.VISIBLE);
                // Online thumbnails are fetched as <subName>/<thumbImg>.png. The local path
                // below adds no extension, so thumbImg there must already carry one.
                imgUrl = "http://themes.example/IntroMaker/" + "Backgrounds" + "/" + theme.subName + "/" + theme.thumbImg + ".png";
            } else {
                themeViewHolder.imageViewDown.setVisibility(View.GONE);
                themeViewHolder.imageViewDownShadow.setVisibility(View.GONE);
                // For subName "abc_2" this reads bg_path/abc/abc_2/thumbImg. A subName without
                // "_" makes substring throw, and the catch below then leaves the row unbound.
                imgUrl = preferences.getString("bg_path", "") + "/" + theme.subName.substring(0, theme.subName.lastIndexOf("_")) + "/" + theme.subName + "/" + theme.thumbImg;
            }

            // Glide shows the placeholder while loading and the same drawable if the load fails.
            com.bumptech.glide.Glide.with(activity).load(imgUrl).placeholder(loadingImages[nextInt]).error(loadingImages[nextInt]).into(themeViewHolder.imageView);
            // The listener receives this adapter, the item and the position it was bound at.
            themeViewHolder.rlview.setOnClickListener(new SpecialThemeClickListener(this, theme, position));
        } catch (Exception unused) {
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Every view type uses the same online-theme row layout.
        return new ThemeViewHolder(AppUtils.inflate(viewGroup, R.layout.litem_online_theme, viewGroup, false));
    }
}
