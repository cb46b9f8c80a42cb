/*
 * Once a row's Lottie composition has loaded, switches that row's animation view to software
 * rendering. The adapter argument is accepted but not kept; only the holder is used.
 */
package app.ui;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieOnCompositionLoadedListener;
import com.airbnb.lottie.RenderMode;

public class OverlayRenderListener implements LottieOnCompositionLoadedListener {
    public final OverlayEffectAdapter.OverlayViewHolder holder;

    public OverlayRenderListener(OverlayEffectAdapter adapter, OverlayEffectAdapter.OverlayViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onCompositionLoaded(LottieComposition composition) {
        this.holder.animationView.setRenderMode(RenderMode.SOFTWARE);
    }
}
