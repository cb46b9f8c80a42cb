/*
 * Binds animated theme items to grid cells. Each bind loads a thumbnail with Glide, from a remote
 * host for online items or from the theme folder under bg_path for downloaded ones, with a random
 * loading drawable in the meantime. It then attaches a click listener that downloads or previews
 * the theme. The item list is static and shared with the fragment, and the dialog, progress text
 * and ad helper fields are written by the adapter and its click listeners.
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

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Random;

import app.ads.AdHelper;
import app.dialog.LoadingDialog;
import app.effect.model.ThemeItem;
import typography.videomaker.animated.intromaker.R;

public class AnimatedThemeAdapter extends RecyclerView.Adapter {

    /**
     * Replaced on every bind, so click listeners use the helper created by the most recent bind.
     */
    public AdHelper adHelper;

    /**
     * Static and set by the constructor to the list passed in, so a newer adapter replaces it for
     * all instances.
     */
    public static ArrayList<ThemeItem> themes;
    public SharedPreferences prefs;

    /**
     * Set by the click listener when a download starts and read later by that download's
     * callbacks.
     */
    public LoadingDialog progressDialog;
    public TextView progressText;
    /**
     * Six drawables; each bind picks one at random as both the placeholder and the error image.
     */
    public int[] loadingImages = new int[]{
            R.drawable.theme_loding1,
            R.drawable.theme_loding2,
            R.drawable.theme_loding3,
            R.drawable.theme_loding4,
            R.drawable.theme_loding5,
            R.drawable.theme_loding6
    };
    public Random random;
    public Activity activity;

    public AnimatedThemeAdapter(Activity activity, ArrayList<ThemeItem> themes, String category,
                        SharedPreferences prefs) {
        this.activity = activity;
        AnimatedThemeAdapter.themes = themes;

        this.prefs = prefs;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        View itemLayoutView

                = LayoutInflater.from(parent.getContext()).inflate(R.layout.litem_online_theme, parent, false);


        return new ThemeViewHolder(itemLayoutView);
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ThemeViewHolder vHolder = (ThemeViewHolder) holder;
        try {
        adHelper=new AdHelper();
        ThemeItem item = themes.get(position);
        random = new Random();
        // nextInt(6) yields 0 to 5, always a valid index into loadingImages.
        int index = random.nextInt(loadingImages.length);
        String name;
        // Online items show the download badge and shadow, and their thumbnail is the remote .png
        // named thumbImg in the subName folder.
        if (item.isOnline) {
            vHolder.downloadIcon.setVisibility(View.VISIBLE);
            vHolder.downloadShadow.setVisibility(View.VISIBLE);
            name="http://content.example/IntroMaker/"+"Backgrounds"+"/"+item.subName+"/"+item.thumbImg+".png";
        } else {
            vHolder.downloadIcon.setVisibility(View.GONE);
            vHolder.downloadShadow.setVisibility(View.GONE);
            // The part of subName before its last underscore names the parent folder, so abc_4
            // gives <bg_path>/abc/abc_4/<thumbImg>. A subName with no underscore makes substring
            // throw, and the catch leaves the cell without a thumbnail or click handler.
            name = prefs.getString("bg_path", "") + "/" +
                    item.subName.substring(0, item.subName.lastIndexOf("_")) + "/" + item.subName + "/" + item.thumbImg;
        }

        Glide.with(activity)
                .load(name)
                .placeholder(loadingImages[index])
                .error(loadingImages[index])
                .into(vHolder.thumbImage);
            vHolder.container.setOnClickListener(new AnimatedThemeClickListener(this, item, position));
        } catch (Exception er) {

        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return themes != null ? themes.size() : 0;
    }

    public class ThemeViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout container;
        public View view;
        public ImageView thumbImage, downloadIcon, downloadShadow;

        public ThemeViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            container = (RelativeLayout) itemView.findViewById(R.id.rlview);
            downloadIcon = (ImageView) view.findViewById(R.id.iv_download);
            downloadShadow = (ImageView) view.findViewById(R.id.iv_down_shadow);
            thumbImage = (ImageView) view.findViewById(R.id.iv_thumb);
        }
    }



}
