package app.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import android.view.LayoutInflater;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import app.ui.model.OnlineItem;

import typography.videomaker.animated.intromaker.R;

/**
 * Backs the online background grid; items is the live list passed in, and the click listeners read
 * it again on each click.
 */
public class BgAdapter extends RecyclerView.Adapter {
    public Activity activity;
    public ArrayList<OnlineItem> items;

    public class BgViewHolder extends RecyclerView.ViewHolder {
        public ImageView downloadIcon;
        public RelativeLayout cellLayout;
        public ImageView previewView;

        public BgViewHolder(View view) {
            super(view);
            this.previewView = (ImageView) view.findViewById(R.id.bg_preview);
            this.downloadIcon = (ImageView) view.findViewById(R.id.iv_download);
            this.cellLayout = (RelativeLayout) view.findViewById(R.id.liner);
            new RelativeLayout.LayoutParams(AppConstants.getScreenWidth(BgAdapter.this.activity) / 3, AppConstants.getScreenWidth(BgAdapter.this.activity) / 3);
        }
    }

    /**
     * Ids equal positions, so they are not stable when the list is reordered or changed.
     */
    @Override
    public long getItemId(int i) {
        return (long) i;
    }

    public BgAdapter(Activity activity, ArrayList<OnlineItem> arrayList) {
        this.activity = activity;
        this.items = arrayList;
    }

    @Override
    public BgViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new BgViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.litem_bgs, viewGroup, false));
    }

    /**
     * Raw visibility ints are used, hence the lint suppression: 0 is View.VISIBLE, 8 is View.GONE.
     */
    @Override
    @SuppressLint("WrongConstant")
    public void onBindViewHolder(RecyclerView.ViewHolder wVar, int i) {
        // The cast holds because every holder comes from onCreateViewHolder.
        BgViewHolder bgViewHolder = (BgViewHolder) wVar;
        if (this.items.get(i).downloadable) {
            bgViewHolder.downloadIcon.setVisibility(0);
        } else {
            bgViewHolder.downloadIcon.setVisibility(8);
        }
        Glide.with(this.activity).load(this.items.get(i).thumbUrl).into(bgViewHolder.previewView);
        // Both the icon and the whole cell trigger the same download-or-toast action for this
        // position.
        bgViewHolder.downloadIcon.setOnClickListener(new BgDownloadIconClickListener(this, i));
        bgViewHolder.cellLayout.setOnClickListener(new BgDownloadClickListener(this, i));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}
