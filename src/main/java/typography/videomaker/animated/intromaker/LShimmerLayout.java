/*
 * Draws a translucent white band, a fifth of the view wide, over the children after they have
 * drawn. Once startShimmer runs, the band slides left to right every 1.5 seconds, forever. Each
 * animator tick invalidates the view, and dispatchDraw reads the current fraction to place the
 * band.
 */
package typography.videomaker.animated.intromaker;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Frame that sweeps a light band across its children once started, to draw the eye to them.
 */
public class LShimmerLayout extends FrameLayout {
    private final Paint bandPaint = new Paint();
    private final ValueAnimator sweep = ValueAnimator.ofFloat(-0.3f, 1.3f);

    public LShimmerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        bandPaint.setColor(0x66FFFFFF);
        sweep.setDuration(1500);
        sweep.setRepeatCount(ValueAnimator.INFINITE);
        sweep.addUpdateListener(animation -> invalidate());
    }

    public void startShimmer() {
        sweep.start();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (sweep.isStarted()) {
            // The fraction runs from -0.3 to 1.3, so the band starts wholly off the left edge and
            // ends past the right. At width 100 and fraction -0.3, x is -30 and the band covers
            // -30 to -10.
            float x = getWidth() * (Float) sweep.getAnimatedValue();
            canvas.drawRect(x, 0, x + getWidth() * 0.2f, getHeight(), bandPaint);
        }
    }
}
