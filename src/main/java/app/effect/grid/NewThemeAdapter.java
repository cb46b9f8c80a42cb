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
import app.ui.AppConstants;
import app.effect.model.ThemeItem;
import app.dialog.LoadingDialog;
import typography.videomaker.animated.intromaker.R;

public class NewThemeAdapter extends RecyclerView.Adapter {
    public Activity activity;
    public LoadingDialog progressDialog;
    public SharedPreferences preferences;
    public AdHelper loader;
    public TextView progressText;
    public Random random;
    public static ArrayList<ThemeItem> items;
    public int[] placeholderIds = {R.drawable.theme_loding1, R.drawable.theme_loding2, R.drawable.theme_loding3, R.drawable.theme_loding4, R.drawable.theme_loding5, R.drawable.theme_loding6};

    public class ThemeItemHolder extends RecyclerView.ViewHolder {
        public RelativeLayout container;
        public ImageView downalodShadow;
        public ImageView downloadIcon;
        public ImageView thumbnail;
        public View view;

        public ThemeItemHolder(View view) {
            super(view);
            this.view = view;
            this.container = (RelativeLayout) view.findViewById(R.id.rlview);
            this.downloadIcon = (ImageView) this.view.findViewById(R.id.iv_download);
            this.downalodShadow = (ImageView) this.view.findViewById(R.id.iv_down_shadow);
            this.thumbnail = (ImageView) this.view.findViewById(R.id.iv_thumb);
        }
    }

    public NewThemeAdapter(Activity activity, ArrayList<ThemeItem> arrayList, String str, SharedPreferences sharedPreferences) {
        this.activity = activity;
        items = arrayList;
        this.preferences = sharedPreferences;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    @SuppressLint({"WrongConstant"})
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ThemeItemHolder themeItemHolder = (ThemeItemHolder) viewHolder;
        try {
            this.loader = new AdHelper();
            ThemeItem themeItem = items.get(position);
            int index = (this.random = new Random()).nextInt(this.placeholderIds.length);
            StringBuilder sb;
            String str;
            if (themeItem.isOnline) {
                themeItemHolder.downloadIcon.setVisibility(0);
                themeItemHolder.downalodShadow.setVisibility(0);
                StringBuilder sb2 = new StringBuilder();
                sb2.append("http://themes.example/content/");
                sb2.append("Backgrounds");
                sb2.append("/");
                sb2.append(themeItem.subName);
                sb2.append("/");
                sb2.append(themeItem.thumbImg);
                str = ".png";
                sb = sb2;
            } else {
                themeItemHolder.downloadIcon.setVisibility(8);
                themeItemHolder.downalodShadow.setVisibility(8);
                sb = new StringBuilder();
                sb.append(this.preferences.getString("bg_path", ""));
                sb.append("/");
                sb.append(themeItem.subName.substring(0, themeItem.subName.lastIndexOf("_")));
                sb.append("/");
                sb.append(themeItem.subName);
                sb.append("/");
                str = themeItem.thumbImg;
            }
            sb.append(str);
            ((com.bumptech.glide.Glide.with(this.activity).load(sb.toString()).placeholder(this.placeholderIds[index])).error(this.placeholderIds[index])).into(themeItemHolder.thumbnail);
            themeItemHolder.container.setOnClickListener(new NewThemeClickListener(this, themeItem, position));
        } catch (Exception unused) {
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ThemeItemHolder(AppUtils.inflate(viewGroup, R.layout.litem_online_theme, viewGroup, false));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        ArrayList<ThemeItem> arrayList = items;
        if (arrayList != null) {
            return arrayList.size();
        }
        return 0;
    }
}
