/*
 * Fills a RecyclerView with color swatches, one per string in the shared AppConstants.colors list,
 * which gives both the item count and each row's color. Each bound row gets a
 * ColorPickClickListener carrying its position, so a tap is handled with an index into that same
 * list.
 */
package app.ui;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import typography.videomaker.animated.intromaker.R;

public class ColorAdapter extends RecyclerView.Adapter {
    public ColorAdapter() {
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        ColorAdapter.ColorViewHolder holder = (ColorAdapter.ColorViewHolder)viewHolder;
        // Color.parseColor throws IllegalArgumentException for an unrecognized string, so every
        // entry must be a valid color such as "#FF0000".
        holder.cardView.setCardBackgroundColor(Color.parseColor(AppConstants.colors.get(position)));
        holder.colorView.setBackgroundColor(Color.parseColor(AppConstants.colors.get(position)));
        // A new listener is set on every bind, so a recycled row gets the position of its current
        // item.
        holder.cardView.setOnClickListener(new ColorPickClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ColorAdapter.ColorViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.lcolor_list_item, parent, false));
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        super.onViewRecycled(viewHolder);
    }

    @Override
    public int getItemCount() {
        return AppConstants.colors.size();
    }

    public class ColorViewHolder extends RecyclerView.ViewHolder {
        public CardView cardView;
        public ImageView colorView;

        public ColorViewHolder(View itemView) {
            super(itemView);
            this.cardView = itemView.findViewById(R.id.rl_lay_color);
            this.colorView = itemView.findViewById(R.id.color_them);
        }
    }
}
