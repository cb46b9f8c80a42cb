/*
 * Keeps 40 Snowflake objects. Each draw paints every active one as the flake bitmap scaled into a
 * size-by-size square, then advances it, and asks for another frame. The view animates without
 * stopping once both the flakes and the bitmap are set.
 */
package typography.videomaker.animated.intromaker.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.intro.editor.ui.snow.Snowflake;

/**
 * Overlay that lets the chosen flake image fall over the editor's animation, one frame each draw.
 */
public class SnowfallView extends View {
    private static final int FLAKE_COUNT = 40;

    public Snowflake[] snowflakes;
    private Bitmap flake;
    private final RectF bounds = new RectF();

    public SnowfallView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFlake(Bitmap flake) {
        // No invalidate here, so a bitmap set while drawing has stopped shows only after the next
        // invalidation.
        this.flake = flake;
    }

    /** New flakes, spread above the view; the caller marks them active. */
    public void restart() {
        snowflakes = new Snowflake[FLAKE_COUNT];
        for (int i = 0; i < FLAKE_COUNT; i++) {
            snowflakes[i] = new Snowflake();
            // reset gets the current size, which is 0 by 0 before layout.
            snowflakes[i].reset(getWidth(), getHeight());
        }
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (snowflakes == null || flake == null) {
            return;
        }
        for (Snowflake snowflake : snowflakes) {
            if (snowflake.active) {
                bounds.set(snowflake.x, snowflake.y, snowflake.x + snowflake.size, snowflake.y + snowflake.size);
                // A null source rect draws the whole bitmap scaled into bounds.
                canvas.drawBitmap(flake, null, bounds, null);
                // Moves the flake after drawing, so each frame shows the position reached on the
                // previous one.
                snowflake.fall(getWidth(), getHeight());
            }
        }
        // Requests a frame on every draw, even when no flake is active.
        postInvalidateOnAnimation();
    }
}
