/*
 * Supplies Lottie with a color filter that tints animation content in one color fixed at
 * construction.
 */
package app.ui;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import com.airbnb.lottie.value.LottieFrameInfo;
import com.airbnb.lottie.value.SimpleLottieValueCallback;

import typography.videomaker.animated.intromaker.LPreviewActivity;

public class ColorFilterCallback implements SimpleLottieValueCallback {

    public final LPreviewActivity activity;
    public final int color;

    public ColorFilterCallback(LPreviewActivity activity, int color) {
        this.activity = activity;
        this.color = color;

    }

    @Override
    public Object getValue(LottieFrameInfo frameInfo) {
        // Frame info is ignored; SRC_ATOP paints the color only where content is already drawn,
        // keeping that content's transparency.
        return new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }
}
