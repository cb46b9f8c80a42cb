/*
 * A Scroller that multiplies every startScroll duration by scaleFactor. For example, 2.0 turns a
 * 250 ms scroll into 500 ms, while the default of 1.0 leaves durations unchanged.
 */
package app.view;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public final class ScaledScroller extends Scroller {
    public double scaleFactor;

    public ScaledScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
        this.scaleFactor = 1.0d;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The cast drops any fraction, so a 333 ms scroll at 0.5 gives 166.5, which becomes 166
        // ms.
        super.startScroll(startX, startY, dx, dy, (int) (duration * this.scaleFactor));
    }
}
