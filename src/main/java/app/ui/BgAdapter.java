/*
 * Binds a list of online background items to RecyclerView cells, each with a Glide-loaded
 * thumbnail and a download icon that appears only when the item is downloadable. The adapter keeps
 * the activity and list it was given, so getItemCount and binding see later changes to that list.
 * Every bind attaches new listeners to the icon and to the cell, both holding this adapter and the
 * bound position.
 */
package app.ui;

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

public class BgAdapter extends RecyclerView.Adapter {
    public Activity activity;
    public ArrayList<OnlineItem> items;

    public class BgViewHolder extends RecyclerView.ViewHolder {
        public ImageView downloadIcon;
        public RelativeLayout cellLayout;
        public ImageView previewView;

        public BgViewHolder(View view) {
            super(view);
            this.previewView = view.findViewById(R.id.bg_preview);
            this.downloadIcon = view.findViewById(R.id.iv_download);
            this.cellLayout = view.findViewById(R.id.liner);
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an id follows the slot rather than the item.
        return position;
    }

    public BgAdapter(Activity activity, ArrayList<OnlineItem> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public BgViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds the cell to its parent itself.
        return new BgViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.litem_bgs, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast matches onCreateViewHolder, which only ever returns BgViewHolder.
        BgViewHolder bgViewHolder = (BgViewHolder) holder;
        if (this.items.get(position).downloadable) {
            bgViewHolder.downloadIcon.setVisibility(View.VISIBLE);
        } else {
            // GONE removes the icon from the layout as well as from view.
            bgViewHolder.downloadIcon.setVisibility(View.GONE);
        }
        Glide.with(this.activity).load(this.items.get(position).thumbUrl).into(bgViewHolder.previewView);
        // A recycled cell keeps its old listeners unless they are replaced here with the current
        // position.
        bgViewHolder.downloadIcon.setOnClickListener(new BgDownloadIconClickListener(this, position));
        bgViewHolder.cellLayout.setOnClickListener(new BgDownloadClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}
