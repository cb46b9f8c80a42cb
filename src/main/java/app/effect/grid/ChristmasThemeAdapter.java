/*
 * Binds the Christmas theme list to grid tiles. Each bind picks a random one of six placeholder
 * drawables. It then loads the thumbnail with Glide, from a remote URL for online items (with
 * download icons shown) or from a local file for downloaded ones. It also attaches a
 * ChristmasThemeClickListener for that row. The dialog, progress text and AdHelper live here so
 * the click listener can set and read them.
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
import typography.videomaker.animated.intromaker.R;

public class ChristmasThemeAdapter extends RecyclerView.Adapter
{
    public Activity activity;
    /**
     * Static, so every instance shares one list, and each constructor call replaces it.
     */
    public static ArrayList<ThemeItem> themes;
    public SharedPreferences prefs;
    public Random random;
    /**
     * One entry is picked at random on each bind and used as both the loading and error image.
     */
    public int[] placeholders={ R.drawable.theme_loding1,R.drawable.theme_loding2,R.drawable.theme_loding3,R.drawable.theme_loding4,R.drawable.theme_loding5,R.drawable.theme_loding6 };
    public LoadingDialog progressDialog;
    public AdHelper adHelper;
    public TextView progressText;

    public class ThemeViewHolder extends RecyclerView.ViewHolder
    {
        public RelativeLayout container;
        public ImageView thumbnail;
        public ImageView downloadIcon;
        public ImageView downloadShadow;
        public View root;

        public ThemeViewHolder(View view) {
            super(view);
            root = view;
            container = (RelativeLayout) view.findViewById(R.id.rlview);
            this.downloadIcon = (ImageView) this.root.findViewById(R.id.iv_download);
            this.downloadShadow = (ImageView) this.root.findViewById(R.id.iv_down_shadow);
            this.thumbnail = (ImageView) this.root.findViewById(R.id.iv_thumb);
        }
    }

    public ChristmasThemeAdapter(Activity activity, ArrayList<ThemeItem> themeList, String category, SharedPreferences prefs)
    {
        this.activity = activity;
        themes = themeList;
        this.prefs=prefs;
    }

    @Override
    public RecyclerView.ViewHolder  onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.litem_online_theme, parent, false);
        return new ThemeViewHolder(view);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ThemeViewHolder holder =(ThemeViewHolder) viewHolder;
        try {
            // A new AdHelper is made on every bind. The click listener uses whichever instance the
            // latest bind stored.
            adHelper = new AdHelper();
            final ThemeItem theme = themes.get(position);
            random = new Random();
            final int number = random.nextInt(placeholders.length);

            String url;
            if(theme.isOnline)
            {
                holder.downloadIcon.setVisibility(View.VISIBLE);
                holder.downloadShadow.setVisibility(View.VISIBLE);
                url = "http://content.example/themes/" + "Backgrounds"+"/" + theme.subName  + "/" + theme.thumbImg + ".png";
            }
            else
            {
                holder.downloadIcon.setVisibility(View.GONE);
                holder.downloadShadow.setVisibility(View.GONE);
                // The local thumbnail path uses the part of subName before its last '_' as the
                // category folder. For example, "xmas_4" gives bg_path/xmas/xmas_4/thumbImg. A
                // subName without '_' makes substring throw, and the catch leaves the tile
                // unbound.
                url= prefs.getString("bg_path", "")+"/"+theme.subName.substring(0,theme.subName.lastIndexOf("_"))+"/"+theme.subName+"/"+theme.thumbImg;
            }


            com.bumptech.glide.Glide.with(activity).load(url).placeholder(placeholders[number]).error(placeholders[number]).into(holder.thumbnail);
            // The listener keeps the position from bind time, which is the index replaced after a
            // download.
            holder.container.setOnClickListener(new ChristmasThemeClickListener(ChristmasThemeAdapter.this, theme, position));
        }
        catch (Exception ex) {

        }
    }

    @Override
    public int getItemCount()
    {

        // Returns 0 while no list has been set.
        return themes != null ? themes.size() : 0;
    }




}
