/*
 * Shows background thumbnails from local file paths in a RecyclerView, with Glide loading each one
 * straight from its file. Each bound card gets a click listener that asks the editing activity to
 * use the full-size image for that path. The adapter's paths list is read by that listener as
 * well.
 */
package app.ui;

import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

import typography.videomaker.animated.intromaker.R;

public class GifListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Absolute file paths, one per item; the click listener reads this list by position at the
     * moment of the tap.
     */
    public ArrayList<String> paths;
    public Activity activity;

    public GifListAdapter(Activity activity, ArrayList<String> paths) {
        this.activity = activity;
        this.paths = paths;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new GifHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.lgif_list_item, parent, false));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        GifHolder gifHolder = (GifHolder) holder;
        Glide.with(activity).load(Uri.fromFile(new File(paths.get(position)))).into(gifHolder.image);
        // Each rebind replaces the card's listener with a fresh one capturing the new position, so
        // a recycled card never reports a stale index.
        gifHolder.card.setOnClickListener(new ThumbClickListener(this, position));

    }


    @Override
    public int getItemCount() {
        return paths.size();
    }

    public class GifHolder extends RecyclerView.ViewHolder {

        public ImageView image;
        public CardView card;

        public GifHolder(View itemView) {
            super(itemView);
            card = itemView.findViewById(R.id.rl_lay_gif);
            image = itemView.findViewById(R.id.iv_gif);
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
    }
}
