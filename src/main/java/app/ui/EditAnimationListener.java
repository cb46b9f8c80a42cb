/*
 * Once the editor's Lottie composition loads, stores it in the editing activity's composition
 * field and switches that activity's animation view to software rendering; no position or text
 * values are touched.
 */
package app.ui;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieOnCompositionLoadedListener;
import com.airbnb.lottie.RenderMode;

import typography.videomaker.animated.intromaker.LEditCustomActivity;

public class EditAnimationListener implements LottieOnCompositionLoadedListener {

    public final LEditCustomActivity activity;

    public EditAnimationListener(LEditCustomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompositionLoaded(LottieComposition composition) {
        activity.composition = composition;
        activity.animationView.setRenderMode(RenderMode.SOFTWARE);
    }
}
