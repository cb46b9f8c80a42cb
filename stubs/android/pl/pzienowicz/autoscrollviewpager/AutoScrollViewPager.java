// Small replacement for the AutoScrollViewPager library (not served): the app turns auto scroll
// on and schedules the next page itself. Page slides run through the app's app.view.ScaledScroller,
// the library's own duration scroller under the app's name.
package pl.pzienowicz.autoscrollviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

import app.view.ScaledScroller;

/**
 * Moves to the next page every interval ms (default 1500) while isAutoScroll holds, and back to
 * page 0 at the end when cycle is on; nothing moves until sendScrollMessage is called, and with
 * stopScrollWhenTouch a touch-down clears isAutoScroll and the pending step.
 */
public class AutoScrollViewPager extends ViewPager {
    public boolean isAutoScroll;
    private long interval = 1500;
    private boolean cycle = true;
    private boolean stopScrollWhenTouch = true;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (!isAutoScroll || adapter == null || adapter.getCount() < 2) {
                return;
            }
            int page = getCurrentItem() + 1;
            if (page < adapter.getCount()) {
                setCurrentItem(page, true);
            } else if (cycle) {
                setCurrentItem(0, true);
            }
            sendScrollMessage(interval);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
        setScaledScroller();
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaledScroller();
    }

    private void setScaledScroller() {
        try {
            Field interpolator = ViewPager.class.getDeclaredField("sInterpolator");
            interpolator.setAccessible(true);
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            scroller.set(this, new ScaledScroller(getContext(), (Interpolator) interpolator.get(null)));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public void sendScrollMessage(long delay) {
        removeCallbacks(next);
        postDelayed(next, delay);
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setCycle(boolean cycle) {
        this.cycle = cycle;
    }

    public void setStopScrollWhenTouch(boolean stopScrollWhenTouch) {
        this.stopScrollWhenTouch = stopScrollWhenTouch;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (stopScrollWhenTouch && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            isAutoScroll = false;
            removeCallbacks(next);
        }
        return super.dispatchTouchEvent(event);
    }
}
