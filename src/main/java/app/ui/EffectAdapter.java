/*
 * Shows Lottie effect previews in a RecyclerView, one row per EffectItem, each loaded from the
 * item's path and played in a loop. Binding attaches an EffectRenderListener, which switches the
 * row to software rendering once the composition loads. It also attaches an EffectClickListener,
 * which hands the tapped item to the editor activity as an effect. Recycling cancels the row's
 * animation, so rows leaving the screen stop animating.
 */
package app.ui;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;

import app.intro.editor.ui.model.EffectItem;

import java.util.ArrayList;
import java.util.Random;

import typography.videomaker.animated.intromaker.R;

public class EffectAdapter extends RecyclerView.Adapter {
    /**
     * EffectClickListener reads this list by position, so any change to it must be followed by a
     * notify call to keep row indices in step.
     */
    public ArrayList<EffectItem> items;

    public EffectAdapter(ArrayList<EffectItem> items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        EffectAdapter.EffectViewHolder holder = (EffectAdapter.EffectViewHolder)viewHolder;
        String path = this.items.get(position).path;
        // LottieAnimationView.setAnimation(String) loads the animation JSON from the app's assets
        // under that name.
        holder.animationView.setAnimation(path);
        holder.animationView.playAnimation();
        holder.animationView.loop(true);
        LottieAnimationView animationView = holder.animationView;
        EffectRenderListener listener = new EffectRenderListener(this, holder);
        // When a composition is already set, the render listener runs right away. The listener of
        // the row's earlier bind is removed first.
        animationView.removeAllLottieOnCompositionLoadedListener();
        animationView.addLottieOnCompositionLoadedListener(listener);
        Random random = new Random();
        // A new random opaque color is picked on each bind, so a row's background changes whenever
        // it is rebound or scrolled back into view.
        holder.container.setBackgroundColor(Color.argb(255, random.nextInt(256), random.nextInt(256), random.nextInt(256)));
        // The listener captures the bind position, not the item, so it reads whatever sits at that
        // index in items when tapped.
        holder.container.setOnClickListener(new EffectClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EffectAdapter.EffectViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.leffect_list_item, parent, false));
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        EffectAdapter.EffectViewHolder holder = (EffectAdapter.EffectViewHolder)viewHolder;
        super.onViewRecycled(holder);
        // Each recycled holder's animation is stopped, on its view and on its drawable when that is
        // a LottieDrawable, before reuse.
        holder.animationView.cancelAnimation();
        Drawable drawable = holder.animationView.getDrawable();

        if (drawable instanceof LottieDrawable) {
            ((LottieDrawable)drawable).cancelAnimation();
        }

    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public class EffectViewHolder extends RecyclerView.ViewHolder {
        public LottieAnimationView animationView;
        public LinearLayout container;

        public EffectViewHolder(View itemView) {
            super(itemView);
            this.animationView = itemView.findViewById(R.id.ll_lottieanim);
            this.container = itemView.findViewById(R.id.ll_lay_effect);
        }
    }
}
