package app.ui;

/**
 * Switches the overlay holder's animation view to software rendering once a composition arrives.
 */
public class OverlayRenderListener implements c.b.a.p {
    public final OverlayEffectAdapter.OverlayViewHolder holder;

    /**
     * Only the holder is kept, not the adapter.
     */
    public OverlayRenderListener(OverlayEffectAdapter adapter, OverlayEffectAdapter.OverlayViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void a(c.b.a.h_2 composition) {
        this.holder.animationView.setRenderMode(c.b.a.x.SOFTWARE);
    }
}
