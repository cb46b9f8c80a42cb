/*
 * Finishes setup once a Lottie composition has loaded, then restores the saved X and Y positions
 * from the activity's text fields.
 */
package app.ui;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieOnCompositionLoadedListener;
import com.airbnb.lottie.RenderMode;

import typography.videomaker.animated.intromaker.LEditCustomActivity;

public class EditReadyListener implements LottieOnCompositionLoadedListener {

    public final LEditCustomActivity activity;

    public EditReadyListener(LEditCustomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompositionLoaded(LottieComposition composition) {
        // Keep the loaded composition and render the animation view in software.
        this.activity.composition = composition;
        this.activity.animationView.setRenderMode(RenderMode.SOFTWARE);
        // An empty text leaves the position alone; otherwise it must parse as a float, e.g. "12.5"
        // gives setXPosition(12.5f), or parseFloat throws out of this callback.
        if (!this.activity.xPositionText.equals("")) {
            this.activity.setXPosition(Float.parseFloat(this.activity.xPositionText));
        }
        if (!this.activity.yPositionText.equals("")) {
            this.activity.setYPosition(Float.parseFloat(this.activity.yPositionText));
        }
    }
}
