/*
 * Binds theme items to grid tiles. A remote item shows a download badge and a thumbnail that Glide
 * loads from the media server. A local item hides the badge and loads its thumbnail from a file
 * under bg_path. Each successfully bound tile gets a NewYearThemeClickListener holding this
 * adapter, which during a download writes the loading dialog and its text view into the public
 * fields here. The item list is static, so the most recently constructed adapter decides what
 * every instance shows.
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
import com.bumptech.glide.Glide;
import typography.videomaker.animated.intromaker.R;

public class NewYearThemeAdapter extends RecyclerView.Adapter {

    public LoadingDialog progressDialog;
    public Activity activity;

    public SharedPreferences prefs;

    public static ArrayList<ThemeItem> themeList;

    /**
     * Six loading drawables; one is picked at random on each bind and used as both the placeholder
     * and the error image.
     */
    public int[] loadingImages = {R.drawable.theme_loding1,R.drawable.theme_loding2, R.drawable.theme_loding3,R.drawable.theme_loding4,R.drawable.theme_loding5,R.drawable.theme_loding6 };

    public TextView progressText;
    public AdHelper adHelper;
    public Random random;


    public NewYearThemeAdapter(Activity context, ArrayList<ThemeItem> list, String category, SharedPreferences prefs) {
        activity = context;
        themeList = list;
        this.prefs = prefs;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ThemeViewHolder(AppUtils.inflate(viewGroup, R.layout.litem_online_theme, viewGroup, false));
    }


    @Override
    @SuppressLint("WrongConstant")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ThemeViewHolder themeViewHolder = (ThemeViewHolder) holder;


        ThemeItem themeItem;
        try {
            // A new AdHelper is created on every bind. The click listener reads adapter.adHelper
            // at tap time, so it uses whichever helper was created last.
            adHelper = new AdHelper();

            themeItem = themeList.get(position);

            random = new Random();
            int rndNum = random.nextInt(loadingImages.length);


            if (themeItem.isOnline) {
                themeViewHolder.downloadIcon.setVisibility(View.VISIBLE);
                themeViewHolder.downloadShadow.setVisibility(View.VISIBLE);

                // The remote thumbnail path is the Backgrounds folder, then subName, then thumbImg
                // with a .png suffix.
                String image_path = "http://media.example/themes/" + "Backgrounds" + "/" + themeItem.subName + "/" + themeItem.thumbImg + ".png";
                Glide.with(activity).load(image_path).placeholder(loadingImages[rndNum]).error(loadingImages[rndNum]).into(themeViewHolder.thumbImage);
            } else {
                themeViewHolder.downloadIcon.setVisibility(View.GONE);
                themeViewHolder.downloadShadow.setVisibility(View.GONE);

                // The category folder is subName up to its last underscore: subName newyear_3
                // gives bg_path/newyear/newyear_3/thumbImg. A subName without an underscore makes
                // substring throw, and the catch leaves the holder without a new image or
                // listener.
                String image_path = prefs.getString("bg_path", "") + "/" + themeItem.subName.substring(0, themeItem.subName.lastIndexOf("_")) + "/" + themeItem.subName + "/" + themeItem.thumbImg;
                Glide.with(activity).load(image_path).placeholder(loadingImages[rndNum]).error(loadingImages[rndNum]).into(themeViewHolder.thumbImage);
            }

            // The bound position is captured here and later names the list entry to replace after
            // a download.
            themeViewHolder.itemLayout.setOnClickListener(new NewYearThemeClickListener(this, themeItem, position));

        } catch (Exception e) {
        }
    }


    @Override
    public int getItemCount() {
        // Returns zero until an adapter has set the list.
        return themeList != null ? themeList.size() : 0;
    }


    /**
     * The four views are looked up once per holder, so a bind only sets visibility, the image and
     * the listener.
     */
    public class ThemeViewHolder extends RecyclerView.ViewHolder {

        public View itemView;
        public RelativeLayout itemLayout;
        public ImageView downloadIcon;
        public ImageView downloadShadow;
        public ImageView thumbImage;

        public ThemeViewHolder(View itemView) {
            super(itemView);

            this.itemView = itemView;

            itemLayout = itemView.findViewById(R.id.rlview);
            downloadIcon = itemView.findViewById(R.id.iv_download);
            downloadShadow = itemView.findViewById(R.id.iv_down_shadow);
            thumbImage = itemView.findViewById(R.id.iv_thumb);

        }
    }
}
