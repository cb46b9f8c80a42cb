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
import c.d.a.a.a_2;
import c.f.a.b_2;
import typography.videomaker.animated.intromaker.R;

public class ThemeAdapter5 extends RecyclerView.e_2 {

    public LoadingDialog progressDialog;
    public Activity activity;

    public SharedPreferences prefs;

    public static ArrayList<ThemeItem> themeList;

    public int[] loadingImages = {R.drawable.theme_loding1,R.drawable.theme_loding2, R.drawable.theme_loding3,R.drawable.theme_loding4,R.drawable.theme_loding5,R.drawable.theme_loding6 };

    public TextView progressText;
    public AdHelper downloader;
    public Random random;


    public ThemeAdapter5(Activity context, ArrayList<ThemeItem> list, String category, SharedPreferences prefs) {
        activity = context;
        themeList = list;
        this.prefs = prefs;

    }

    @Override
    public RecyclerView.a0 onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ThemeViewHolder(a_2.A(viewGroup, R.layout.litem_online_theme, viewGroup, false));
    }


    @Override
    @SuppressLint("WrongConstant")
    public void onBindViewHolder(RecyclerView.a0 holder, int position) {
        ThemeViewHolder themeViewHolder = (ThemeViewHolder) holder;


        ThemeItem themeItem;
        try {
            downloader = new AdHelper();

            themeItem = themeList.get(position);

            random = new Random();
            int rndNum = random.nextInt(loadingImages.length - 1 );


            if (themeItem.isOnline) {
                themeViewHolder.downloadIcon.setVisibility(View.VISIBLE);
                themeViewHolder.downloadShadow.setVisibility(View.VISIBLE);

                String image_path = "http://media.example/themes/" + "Backgrounds" + "/" + themeItem.subName + "/" + themeItem.thumbImg + ".png";
                b_2.e(activity).k(image_path).j(loadingImages[rndNum]).e(loadingImages[rndNum]).w(themeViewHolder.thumbImage);
            } else {
                themeViewHolder.downloadIcon.setVisibility(View.GONE);
                themeViewHolder.downloadShadow.setVisibility(View.GONE);

                String image_path = prefs.getString("bg_path", "") + "/" + themeItem.subName.substring(0, themeItem.subName.lastIndexOf("_")) + "/" + themeItem.subName + "/" + themeItem.thumbImg;
                b_2.e(activity).k(image_path).j(loadingImages[rndNum]).e(loadingImages[rndNum]).w(themeViewHolder.thumbImage);
            }

            themeViewHolder.itemLayout.setOnClickListener(new ThemeClickListener5(this, themeItem, position));

        } catch (Exception e) {
        }
    }


    @Override
    public int getItemCount() {
        return themeList != null ? themeList.size() : 0;
    }


    public class ThemeViewHolder extends RecyclerView.a0 {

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
