/*
 * RecyclerView adapter that shows one card per image JSON object, loading its webformatURL preview
 * and wiring two taps. The card toggles its expansion panel through ExpandToggleListener, and the
 * set button starts a download through DownloadButtonListener. Both handlers read actionListener
 * at click time, so it can be assigned after the adapter is built. Each bound panel is added to
 * expandedPanels and given the collection's listener once. The adapter keeps a reference to the
 * list it was given, so changes to that list need a notify call to show.
 */
package app.pixabay.picker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.github.florent37.expansionpanel.ExpansionLayout;
import com.github.florent37.expansionpanel.viewgroup.ExpansionLayoutCollection;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import typography.videomaker.animated.intromaker.R;

public class ImagePickerAdapter extends RecyclerView.Adapter {
    public final ExpansionLayoutCollection expandedPanels = new ExpansionLayoutCollection();
    public ImageActionListener actionListener;
    public List<JSONObject> images;
    public Context context;

    public ImagePickerAdapter(List<JSONObject> imageObjects) {
        this.images = imageObjects;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.card_image_bg, parent, false);
        // Captured from the parent so onBindViewHolder's Glide call has a context; the first
        // created holder sets it before any bind.
        context = parent.getContext();
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final ImageViewHolder holder = (ImageViewHolder) viewHolder;
        final JSONObject imageObject = images.get(position);

        // register the panel with the collection and attach the collection's listener once
        ExpansionLayout expansionLayout = holder.expansionLayout;
        expandedPanels.expansions.add(expansionLayout);
        ExpansionLayout.Listener collectionListener = expandedPanels.listener;
        // The contains check keeps a recycled holder from collecting the same listener again on
        // each rebind; a null collection listener is not added.
        if (collectionListener != null && !expansionLayout.listeners.contains(collectionListener)) {
            expansionLayout.listeners.add(collectionListener);
        }

        try {
            // If webformatURL is missing, the JSONException skips the two click-listener
            // assignments below and only prints the trace.
            Glide.with(context).load(imageObject.getString("webformatURL")).into(holder.imageView);

            // New listeners are made on each bind, so the set button acts on the object at the
            // current position.
            holder.container.setOnClickListener(new ExpandToggleListener(this, holder));
            holder.setButton.setOnClickListener(new DownloadButtonListener(this, imageObject, holder));

        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    @Override
    public int getItemCount() {
        // Size of the shared list; an empty list shows no cards.
        return images.size();
    }

    public interface ImageActionListener {
    }

    /**
     * Looks up the card's views once per holder; an id missing from card_image_bg leaves its field
     * null.
     */
    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        public CardView container;
        public ImageView imageView;
        public Button setButton;
        public ProgressBar progressBar;
        public ExpansionLayout expansionLayout;
        public RelativeLayout loadingContainer;

        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.bs_ip_image);
            expansionLayout = (ExpansionLayout) itemView.findViewById(R.id.expansionLayout_image_bg);
            container = (CardView) itemView.findViewById(R.id.image_bg_container);
            setButton = (Button) itemView.findViewById(R.id.image_bg_set_btn);
            loadingContainer = (RelativeLayout) itemView.findViewById(R.id.image_bg_loading_container);
            progressBar = (ProgressBar) itemView.findViewById(R.id.image_picker_progress_bar);
        }
    }
}
