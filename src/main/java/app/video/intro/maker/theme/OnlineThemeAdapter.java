package app.video.intro.maker.theme;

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

import app.util.AppUtils;
import app.ui.AppConstants;
import app.video.intro.maker.model.ThemeData;
import app.widget.progress.ProgressHelper;
import typography.videomaker.animated.intromaker.R;

/**
 * Grid adapter over a static theme list. Rows marked online show a download badge and a remote
 * thumbnail; other rows show a thumbnail from the local bg_path tree.
 */
public class OnlineThemeAdapter extends RecyclerView.Adapter {

    public int[] loadingImages = {R.drawable.theme_loding1, R.drawable.theme_loding2, R.drawable.theme_loding3,
            R.drawable.theme_loding4, R.drawable.theme_loding5, R.drawable.theme_loding6};
    public SharedPreferences sharedPreferences;
    public AppUtils appUtils;
    public Random random;
    public Activity activity;
    public ProgressHelper progressHelper;
    public TextView txtCategoryName;
    /**
     * Static, so each new adapter replaces the list that every instance shows.
     */
    public static ArrayList<ThemeData> arrayListTheme;

    public class ThemeViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;
        public ImageView imageViewDown;
        public ImageView imageViewDownShadow;
        public View itemView;
        public RelativeLayout rlview;
        public ThemeViewHolder(View view) {
            super(view);
            itemView = view;
            rlview = (RelativeLayout) itemView.findViewById(R.id.rlview);
            imageViewDown = (ImageView) itemView.findViewById(R.id.iv_download);
            imageViewDownShadow = (ImageView) itemView.findViewById(R.id.iv_down_shadow);
            imageView = (ImageView) itemView.findViewById(R.id.iv_thumb);
        }
    }

    /**
     * The String argument is ignored.
     */
    public OnlineThemeAdapter(Activity activity, ArrayList<ThemeData> arrayList, String str, SharedPreferences sharedPreferences2) {
        this.activity = activity;
        arrayListTheme = arrayList;
        sharedPreferences = sharedPreferences2;
    }

    @Override
    public int getItemCount() {
        // A null list shows as an empty grid instead of throwing.
        if (arrayListTheme != null) {
            return arrayListTheme.size();
        }
        return 0;
    }

    @Override
    @SuppressLint({"WrongConstant"})
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ThemeViewHolder sampleViewHolder = (ThemeViewHolder) viewHolder;
        try {
            appUtils = new AppUtils();
            ThemeData bgData_MainScreen = arrayListTheme.get(i);
            random = new Random();
            // nextInt(length - 1) yields 0..length-2; with six drawables that is index 0 to 4.
            int nextInt = random.nextInt(loadingImages.length - 1);
            String imgUrl;
            if (bgData_MainScreen.isOnline) {
                sampleViewHolder.imageViewDown.setVisibility(View.VISIBLE);
                sampleViewHolder.imageViewDownShadow.setVisibility(View.VISIBLE);
                String basePath = AppConstants.serverUrl;
                // Online thumbnails are fetched as <category>/<thumbName>.png. The local path
                // below adds no extension, so thumbName there must already carry one.
                imgUrl = "http://themes.example/IntroMaker/" + "Backgrounds" + "/" + bgData_MainScreen.category + "/" + bgData_MainScreen.thumbName + ".png";
            } else {
                sampleViewHolder.imageViewDown.setVisibility(View.GONE);
                sampleViewHolder.imageViewDownShadow.setVisibility(View.GONE);
                // For category "abc_2" this reads bg_path/abc/abc_2/thumbName. A category without
                // "_" makes substring throw, and the catch below then leaves the row unbound.
                imgUrl = sharedPreferences.getString("bg_path", "") + "/" + bgData_MainScreen.category.substring(0, bgData_MainScreen.category.lastIndexOf("_")) + "/" + bgData_MainScreen.category + "/" + bgData_MainScreen.thumbName;
            }

            // The same random drawable is used as both placeholder and error image.
            c.f.a.b_2.e(activity).k(imgUrl).j(loadingImages[nextInt]).e(loadingImages[nextInt]).w(sampleViewHolder.imageView);
            // The listener keeps the row position as it was at bind time.
            sampleViewHolder.rlview.setOnClickListener(new ThemeItemClickListener(this, bgData_MainScreen, i));
        } catch (Exception unused) {
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ThemeViewHolder(c.d.a.a.a_2.A(viewGroup, R.layout.litem_online_theme, viewGroup, false));
    }
}
