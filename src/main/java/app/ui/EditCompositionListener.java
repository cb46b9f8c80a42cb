/*
 * On composition load, stores the composition on the editing activity and switches it to software
 * rendering. It then restores saved X and Y positions through the activity's setters, X first.
 */
package app.ui;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieOnCompositionLoadedListener;
import com.airbnb.lottie.RenderMode;

import typography.videomaker.animated.intromaker.LEditCustomActivity;

public class EditCompositionListener implements LottieOnCompositionLoadedListener {

    public final LEditCustomActivity activity;

    public EditCompositionListener(LEditCustomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompositionLoaded(LottieComposition composition) {
        activity.composition = composition;
        activity.animationView.setRenderMode(RenderMode.SOFTWARE);

        // Empty text skips an axis; otherwise the text must parse as a float, for example "150"
        // becomes 150f.
        if (!activity.xPositionText.equals("")) {
            activity.setXPosition(Float.parseFloat(activity.xPositionText));
        }

        if (!activity.yPositionText.equals("")) {
            activity.setYPosition(Float.parseFloat(activity.yPositionText));
        }
    }
}
