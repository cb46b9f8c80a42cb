/*
 * Binds each theme to a grid cell. An online theme shows the download badge and a remote PNG
 * thumbnail, and a theme already on disk hides the badge and loads its thumbnail from local
 * storage. Glide fills the image and uses one randomly chosen loading drawable both while loading
 * and on failure. Each cell's tap goes to a NavratriThemeClickListener, which reads this adapter's
 * activity, preferences and ad helper, and writes its loading dialog and progress text back into
 * these fields.
 */
package app.effect.grid;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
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

public class NavratriThemeAdapter extends RecyclerView.Adapter {
    /**
     * This field is static so that NavratriThemesFragment.reloadItem can replace entries through
     * the class; each new adapter points it at the list it is given.
     */
    public static ArrayList<ThemeItem> themes;
    public AdHelper adHelper;
    public LoadingDialog progressDialog;
    public TextView progressText;
    public Activity activity;
    public SharedPreferences prefs;
    public int[] loadingdrawables = {R.drawable.theme_loding1, R.drawable.theme_loding2,
            R.drawable.theme_loding3, R.drawable.theme_loding4,
            R.drawable.theme_loding5, R.drawable.theme_loding6};
    public Random random;

    /**
     * The category argument is accepted but not stored.
     */
    public NavratriThemeAdapter(Activity activity, ArrayList<ThemeItem> themeList, String category, SharedPreferences prefs) {
        this.activity = activity;
        themes = themeList;
        this.prefs = prefs;
    }

    @Override
    @SuppressLint({"WrongConstant"})
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ThemeViewHolder themeViewHolder = (ThemeViewHolder) viewHolder;
        try {
            // A new AdHelper is created on every bind, so a click listener uses whichever helper
            // the most recently bound cell left in this field.
            this.adHelper = new AdHelper();
            ThemeItem theme = themes.get(position);
            this.random = new Random();
            // The index is picked again on each bind, in the range 0 to 5, and chooses a drawable
            // used as both placeholder and error image.
            int nextInt = this.random.nextInt(this.loadingdrawables.length);
            String path = "";
            if (theme.isOnline == true) {
                themeViewHolder.downloadIcon.setVisibility(View.VISIBLE);
                themeViewHolder.downloadShadow.setVisibility(View.VISIBLE);

                // Remote thumbnails sit under Backgrounds/subName, with .png appended to thumbImg.
                path = "http://assets.example/IntroMaker/" + "Backgrounds" + "/" + theme.subName + "/" + theme.thumbImg + ".png";
            } else {
                themeViewHolder.downloadIcon.setVisibility(View.GONE);
                themeViewHolder.downloadShadow.setVisibility(View.GONE);
                // The category folder is the part of subName before its last underscore. For
                // example, subName "abc_2" with thumbImg "t.png" gives bg_path/abc/abc_2/t.png,
                // and thumbImg is used as it stands. If subName has no underscore, substring
                // throws, the catch swallows the exception and the cell is left unbound.
                path = prefs.getString("bg_path","")+ "/" + theme.subName.substring(0,theme.subName.lastIndexOf("_")) + "/" + theme.subName + "/" + theme.thumbImg;
            }

            ((com.bumptech.glide.Glide.with(activity)
                    .load(path).placeholder(this.loadingdrawables[nextInt]))
                    .error(this.loadingdrawables[nextInt]))
                    .into(themeViewHolder.thumb);
            // The listener keeps the position from bind time, and reloadItem later replaces the
            // entry at that index.
            themeViewHolder.rootLayout.setOnClickListener(new NavratriThemeClickListener(this, theme, position));
        } catch (Exception e) {

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ThemeViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.litem_online_theme, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        // The count is zero until a list has been assigned.
        if (themes != null) {
            return themes.size();
        }
        return 0;
    }

    public class ThemeViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rootLayout;
        public ImageView downloadIcon, downloadShadow, thumb;
        public View itemView;

        public ThemeViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            rootLayout = (RelativeLayout) itemView.findViewById(R.id.rlview);
            downloadIcon = (ImageView) this.itemView.findViewById(R.id.iv_download);
            downloadShadow = (ImageView) this.itemView.findViewById(R.id.iv_down_shadow);
            thumb = (ImageView) this.itemView.findViewById(R.id.iv_thumb);
        }
    }
}
