/*
 * Binds the suggested themes to grid rows. Each row loads a thumbnail with Glide, from the remote
 * host for online entries or from bg_path for downloaded ones. The download badge is shown only
 * for online entries. Each row gets a SuggestedThemeClickListener, which later reads this
 * adapter's activity, prefs, ad helper and progress fields. The theme list is static and shared
 * with SuggestedThemesFragment, which edits it directly and then calls notifyDataSetChanged.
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

import app.ads.AdHelper;
import app.dialog.LoadingDialog;
import app.effect.model.ThemeItem;
import com.bumptech.glide.Glide;
import typography.videomaker.animated.intromaker.R;

public class SuggestedThemeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Activity activity;
    /**
     * Overwritten by each constructor call; the fragment passes its own static list, so both names
     * then point to the same list.
     */
    public static ArrayList<ThemeItem> themes;
    public SharedPreferences prefs;
    public Random random;
    /**
     * Set by the click listener when a download starts, and read by its progress and completion
     * callbacks.
     */
    public TextView progressText;
    public LoadingDialog progressDialog;
    /**
     * Six placeholders; one is picked at random on each bind and is used both while loading and on
     * error.
     */
    public int[] placeholderDrawables = {R.drawable.theme_loding1, R.drawable.theme_loding2,
            R.drawable.theme_loding3, R.drawable.theme_loding4, R.drawable.theme_loding5, R.drawable.theme_loding6};

    /**
     * Replaced with a new instance on every bind, so a click uses whichever instance the most
     * recent bind created.
     */
    public AdHelper adHelper;

    public SuggestedThemeAdapter(Activity activity, ArrayList<ThemeItem> themes, String category, SharedPreferences prefs) {
        this.activity = activity;
        SuggestedThemeAdapter.themes = themes;
        this.prefs = prefs;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ThemeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.litem_online_theme, parent, false));
    }

    @Override
    @SuppressLint({"WrongConstant"})
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ThemeViewHolder viewHolder = (ThemeViewHolder) holder;

        try {
            this.adHelper = new AdHelper();

            ThemeItem theme = themes.get(position);

            this.random = new Random();
            // nextInt(6) yields 0 to 5, which is always a valid index into placeholderDrawables.
            int placeholderIndex = this.random.nextInt(this.placeholderDrawables.length);

            String thumbPath;

            if (theme.isOnline) {

                viewHolder.downloadIcon.setVisibility(View.VISIBLE);
                viewHolder.downloadShadow.setVisibility(View.VISIBLE);


                // Remote thumbnail built from subName and thumbImg with .png appended; for online
                // entries these hold the category and the server's thumb_name.
                thumbPath = "http://media-host.example/IntroMaker/"+"Backgrounds"+"/"+theme.subName+"/"+theme.thumbImg+".png";

            } else {

                viewHolder.downloadIcon.setVisibility(View.GONE);
                viewHolder.downloadShadow.setVisibility(View.GONE);

                // The local path uses the part of subName before its last underscore as the folder
                // under bg_path, so subName abc_1 gives bg_path/abc/abc_1/ followed by thumbImg. A
                // subName without an underscore makes substring throw, and the catch leaves this
                // row without a new image or click listener.
                thumbPath = prefs.getString("bg_path", "") + "/" +
                        (theme.subName.substring(0, theme.subName.lastIndexOf("_"))) + "/" +
                        theme.subName + "/" + theme.thumbImg;
            }


            (Glide.with(this.activity).load(thumbPath)
                    .placeholder(this.placeholderDrawables[placeholderIndex])
                    .error(this.placeholderDrawables[placeholderIndex]))
                    .into(viewHolder.thumbImage);

            // position is captured at bind time and later passed to reloadTheme after a download.
            viewHolder.itemLayout.setOnClickListener(new SuggestedThemeClickListener(this, theme, position));

        } catch (Exception e) {

        }
    }

    @Override
    public int getItemCount() {
        // Zero until a constructor call has set the static list.
        if (themes != null)
            return themes.size();
        return 0;
    }


    public class ThemeViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout itemLayout;
        public ImageView thumbImage,downloadIcon,downloadShadow;
        public View itemView;

        public ThemeViewHolder(View itemView) {
            super(itemView);

            this.itemView = itemView;

            this.itemLayout = itemView.findViewById(R.id.rlview);
            this.downloadIcon = itemView.findViewById(R.id.iv_download);
            this.downloadShadow = itemView.findViewById(R.id.iv_down_shadow);
            this.thumbImage = itemView.findViewById(R.id.iv_thumb);
        }
    }
}
