/*
 * Lists snow overlay textures bundled as app assets. Each item shows its image and, when tapped,
 * sets it as the editor's snow texture. The paths list holds bare file names relative to the
 * assets "snow" folder.
 */
package app.ui;

import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import typography.videomaker.animated.intromaker.R;

public class SnowListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ArrayList<String> paths;
    public Activity activity;

    public SnowListAdapter(Activity activity, ArrayList<String> paths) {
        this.activity = activity;
        this.paths = paths;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new SnowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.lsnow_list_item, parent, false));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        SnowHolder snowHolder = (SnowHolder) holder;
        String fullPath = "snow/" + paths.get(position);
        Glide.with(activity).load(Uri.parse("file:///android_asset/" + fullPath)).into(snowHolder.image);
        // The listener goes on the image itself rather than a container, and captures the position
        // at bind time; a rebind replaces it.
        snowHolder.image.setOnClickListener(new SnowClickListener(this, position));
    }


    @Override
    public int getItemCount() {
        return paths.size();
    }

    public class SnowHolder extends RecyclerView.ViewHolder {

        public ImageView image;

        public SnowHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_snow);
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
    }
}
