/*
 * Lists saved videos from absolute file paths as square thumbnails, with Glide loading each one
 * straight from the local file. A tap on a cell opens the preview screen for that file through
 * VideoClickListener. The holder is an inner class, so it can reach the adapter's activity to size
 * cells from the screen width.
 */
package app.ui;

import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

import typography.videomaker.animated.intromaker.R;

public class VideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * VideoClickListener reads this list by position at tap time, so its entries must stay in step
     * with what is shown.
     */
    public ArrayList<String> paths;
    public Activity activity;

    public VideoListAdapter(Activity activity, ArrayList<String> paths) {
        this.activity = activity;
        this.paths = paths;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new VideoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.lsaved_videos_list_item, parent, false));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        VideoHolder videoHolder = (VideoHolder) holder;

        Glide.with(activity).load(Uri.fromFile(new File(paths.get(position)))).into(videoHolder.thumbnail);
        // Rebinding replaces the listener with one for the new position.
        videoHolder.container.setOnClickListener(new VideoClickListener(this, position));

    }


    @Override
    public int getItemCount() {
        return paths.size();
    }

    public class VideoHolder extends RecyclerView.ViewHolder {

        public RelativeLayout container;
        public ImageView thumbnail;

        public VideoHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.rl_lay_vids);
            thumbnail = itemView.findViewById(R.id.iv_vids);

            // Square cells, two per screen width
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(AppConstants.getScreenWidth(activity) / 2, AppConstants.getScreenWidth(activity) / 2);
            // The cell side is the screen width halved with integer division, for example 1080
            // gives 540 by 540, and so does 1081. The size is fixed when the holder is created,
            // not on rebind.
            container.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
    }
}
