/*
 * Runs when a Lottie composition has loaded for the preview screen. It stores the composition on
 * the activity and switches the view to software rendering. It then applies saved X and Y offsets
 * from the activity's text fields as a position override on the first element matched by the "**"
 * key path. The X block runs first and records its value, so the Y block can pair its Y with that
 * X.
 */
package app.ui;

import android.graphics.PointF;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieOnCompositionLoadedListener;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.RenderMode;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieValueCallback;

import java.util.List;

import typography.videomaker.animated.intromaker.LPreviewActivity;

public class CompositionLoadListener implements LottieOnCompositionLoadedListener {

    public final LPreviewActivity activity;

    public CompositionLoadListener(LPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompositionLoaded(LottieComposition composition) {

        activity.composition = composition;
        activity.animationView.setRenderMode(RenderMode.SOFTWARE);

        // An empty string means no saved X. Any other text goes to Float.parseFloat, which throws
        // NumberFormatException on non-numeric text, and nothing here catches it.
        if (!activity.xposition.equals("")) {
            float x = Float.parseFloat(activity.xposition);
            LottieAnimationView animationView = activity.animationView;
            KeyPath keyPath = new KeyPath("**");
            List<KeyPath> resolvedElements = animationView.resolveKeyPath(keyPath);

            activity.xpositionValue = x;
            // This is read before the Y block below assigns ypositionValue, so it holds whatever Y
            // an earlier load left, or null.
            Float storedY = activity.ypositionValue;


            try {

                LottieAnimationView animationView1 = activity.animationView;
                // When "**" resolves to no elements, get(0) throws and the catch shows a toast
                // instead of moving anything.
                KeyPath keyPath1 = resolvedElements.get(0);
                // Uses the stored y if one exists, otherwise animheightValue.
                LottieValueCallback callback1 = new LottieValueCallback(new PointF(x, storedY != null
                        ? storedY : activity.animheightValue));
                animationView1.addValueCallback(keyPath1, LottieProperty.TRANSFORM_POSITION, callback1);

            } catch (IndexOutOfBoundsException exp) {

                Toast.makeText(activity.getApplicationContext(), "Something went wrong while setting X axis", Toast.LENGTH_SHORT).show();
            }
        }
        if (!activity.yposition.equals("")) {
            float y = Float.parseFloat(activity.yposition);
            LottieAnimationView animationView2 = activity.animationView;
            KeyPath keyPath2 = new KeyPath("**");
            List<KeyPath> resolvedElements = animationView2.resolveKeyPath(keyPath2);
            activity.ypositionValue = y;
            // Example: xposition "120" and yposition "80" first give (120, a prior Y or
            // animheightValue) from the X block, then (120, 80) here, since storedX now holds 120.
            Float storedX = activity.xpositionValue;

            try {
                LottieAnimationView animationView3 = activity.animationView;
                KeyPath keyPath3 = resolvedElements.get(0);
                // Uses the x stored above if set, otherwise animwidthValue.
                LottieValueCallback callback2 = new LottieValueCallback(new PointF(storedX != null
                        ? storedX : activity.animwidthValue, y));
                animationView3.addValueCallback(keyPath3, LottieProperty.TRANSFORM_POSITION, callback2);


            } catch (IndexOutOfBoundsException exp) {

                Toast.makeText(activity.getApplicationContext(), "Something went wrong while setting Y axis", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
