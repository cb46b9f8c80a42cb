/*
 * Binds each new theme to a grid cell, in the same way as the Navratri adapter. An online theme
 * shows the download badge and a remote PNG thumbnail, and a theme on disk hides the badge and
 * loads its thumbnail from local storage. The image path is built in a StringBuilder that both
 * branches fill, with a tail appended at the end. Glide loads it into the cell, using one randomly
 * picked loading drawable as both placeholder and error image. The cell's tap goes to a
 * NewThemeClickListener, which works with this adapter's public fields.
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

import app.ads.AdHelper;
import app.effect.model.ThemeItem;
import app.dialog.LoadingDialog;
import typography.videomaker.animated.intromaker.R;

public class NewThemeAdapter extends RecyclerView.Adapter {
    public Activity activity;
    public LoadingDialog progressDialog;
    public SharedPreferences preferences;
    public AdHelper adHelper;
    public TextView progressText;
    public Random random;
    /**
     * This field is static and replaced by each new adapter, so it always refers to the list given
     * to the most recent adapter.
     */
    public static ArrayList<ThemeItem> items;
    /**
     * There are six loading drawables; one is picked at random for each bind.
     */
    public int[] placeholderIds = {R.drawable.theme_loding1, R.drawable.theme_loding2, R.drawable.theme_loding3, R.drawable.theme_loding4, R.drawable.theme_loding5, R.drawable.theme_loding6};

    public class ThemeItemHolder extends RecyclerView.ViewHolder {
        public RelativeLayout container;
        public ImageView downloadShadow;
        public ImageView downloadIcon;
        public ImageView thumbnail;
        public View view;

        public ThemeItemHolder(View view) {
            super(view);
            this.view = view;
            this.container = (RelativeLayout) view.findViewById(R.id.rlview);
            this.downloadIcon = (ImageView) this.view.findViewById(R.id.iv_download);
            this.downloadShadow = (ImageView) this.view.findViewById(R.id.iv_down_shadow);
            this.thumbnail = (ImageView) this.view.findViewById(R.id.iv_thumb);
        }
    }

    /**
     * The category argument is accepted but not stored.
     */
    public NewThemeAdapter(Activity activity, ArrayList<ThemeItem> themeList, String category, SharedPreferences preferences) {
        this.activity = activity;
        items = themeList;
        this.preferences = preferences;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    @SuppressLint({"WrongConstant"})
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ThemeItemHolder themeItemHolder = (ThemeItemHolder) viewHolder;
        try {
            // A new AdHelper replaces the field on every bind, so a click uses the helper from the
            // most recently bound cell.
            this.adHelper = new AdHelper();
            ThemeItem themeItem = items.get(position);
            // A new Random is created on each bind, and nextInt(6) gives an index from 0 to 5.
            int index = (this.random = new Random()).nextInt(this.placeholderIds.length);
            StringBuilder sb;
            String pathEnd;
            if (themeItem.isOnline) {
                themeItemHolder.downloadIcon.setVisibility(View.VISIBLE);
                themeItemHolder.downloadShadow.setVisibility(View.VISIBLE);
                StringBuilder sb2 = new StringBuilder();
                // Online thumbnails come from the Backgrounds/subName folder on the remote host,
                // and ".png" is added below as the path's tail.
                sb2.append("http://themes.example/content/");
                sb2.append("Backgrounds");
                sb2.append("/");
                sb2.append(themeItem.subName);
                sb2.append("/");
                sb2.append(themeItem.thumbImg);
                pathEnd = ".png";
                sb = sb2;
            } else {
                themeItemHolder.downloadIcon.setVisibility(View.GONE);
                themeItemHolder.downloadShadow.setVisibility(View.GONE);
                sb = new StringBuilder();
                sb.append(this.preferences.getString("bg_path", ""));
                sb.append("/");
                // The folder before subName is the part of subName up to its last underscore. For
                // example, subName "abc_2" gives bg_path/abc/abc_2/ followed by thumbImg. Without
                // an underscore, substring throws, the catch swallows the exception and the cell
                // is left unbound.
                sb.append(themeItem.subName.substring(0, themeItem.subName.lastIndexOf("_")));
                sb.append("/");
                sb.append(themeItem.subName);
                sb.append("/");
                // For local themes the tail is thumbImg as it stands, so any extension must
                // already be part of it.
                pathEnd = themeItem.thumbImg;
            }
            // Both branches end here, so each path is exactly the prefix built above plus its own
            // tail.
            sb.append(pathEnd);
            ((com.bumptech.glide.Glide.with(this.activity).load(sb.toString()).placeholder(this.placeholderIds[index])).error(this.placeholderIds[index])).into(themeItemHolder.thumbnail);
            // The listener keeps the bind-time position and the item, so later changes to the list
            // do not reach an existing listener until the cell is bound again.
            themeItemHolder.container.setOnClickListener(new NewThemeClickListener(this, themeItem, position));
        } catch (Exception unused) {
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ThemeItemHolder(AppUtils.inflate(viewGroup, R.layout.litem_online_theme, viewGroup, false));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        // The count is zero until a list has been assigned.
        ArrayList<ThemeItem> themeList = items;
        if (themeList != null) {
            return themeList.size();
        }
        return 0;
    }
}
