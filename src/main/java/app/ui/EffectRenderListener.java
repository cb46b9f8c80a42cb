package app.ui;

/**
 * Switches the holder's animation view to software rendering once a composition arrives.
 */
public class EffectRenderListener implements c.b.a.p {
    public final EffectAdapter.EffectViewHolder holder;

    /**
     * Only the holder is kept, not the adapter.
     */
    public EffectRenderListener(EffectAdapter adapter, EffectAdapter.EffectViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void a(c.b.a.h_2 composition) {
        this.holder.animationView.setRenderMode(c.b.a.x.SOFTWARE);
    }
}
