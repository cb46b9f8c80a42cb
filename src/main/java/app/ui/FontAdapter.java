/*
 * Lists font files in a RecyclerView and previews each one by setting the row label's typeface to
 * the file loaded from the app's assets under fonts/. Each bind also gives the row a random opaque
 * background and a FontClickListener. That listener holds the font's file name, which the editor
 * uses to apply the font.
 */
package app.ui;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Random;

import typography.videomaker.animated.intromaker.R;

public class FontAdapter extends RecyclerView.Adapter {
    public Activity activity;
    /**
     * File names relative to the fonts/ asset folder; for example, "a.ttf" resolves to
     * "fonts/a.ttf".
     */
    public ArrayList<String> fonts;

    public FontAdapter(Activity activity, ArrayList<String> fonts) {
        this.activity = activity;
        this.fonts = fonts;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        FontAdapter.FontViewHolder holder = (FontAdapter.FontViewHolder)viewHolder;
        String font = this.fonts.get(position);
        // Typeface.createFromAsset loads the file again on every bind and throws if the asset is
        // missing or cannot be read as a font.
        holder.label.setTypeface(Typeface.createFromAsset(this.activity.getAssets(), "fonts/" + font));
        Random random = new Random();
        // The background color changes each time the row is bound.
        holder.container.setBackgroundColor(Color.argb(255, random.nextInt(256), random.nextInt(256), random.nextInt(256)));
        holder.container.setOnClickListener(new FontClickListener(this, font));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FontAdapter.FontViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.lfont_list_item, parent, false));
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        super.onViewRecycled(viewHolder);
    }

    @Override
    public int getItemCount() {
        return this.fonts.size();
    }

    public class FontViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout container;
        public TextView label;

        public FontViewHolder(View itemView) {
            super(itemView);
            this.container = itemView.findViewById(R.id.ll_lay_font);
            this.label = itemView.findViewById(R.id.txt_font);
        }
    }
}
