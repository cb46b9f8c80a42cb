// Stand-in for the colour-picker library (ColorPickerView, minified name): a wheel of colour dots; a touch selects the colour under it.
package c.j.a;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

public class c_2 extends View {
    /** Wheel kinds (WHEEL_TYPE). */
    public enum b_2 { FLOWER, CIRCLE }

    /** Listeners told of each touched colour. */
    public ArrayList<f_2> t = new ArrayList<>();
    public int selected;
    private c.j.a.l.c_2 renderer;
    private int density = 10;

    public c_2(Context context) {
        super(context);
        setMinimumHeight((int) (280 * context.getResources().getDisplayMetrics().density));
    }

    public void setRenderer(c.j.a.l.c_2 renderer) {
        this.renderer = renderer;
    }

    public void setDensity(int density) {
        this.density = density;
    }

    @Override
    public void onDraw(Canvas canvas) {
        renderer.draw(canvas, getWidth(), getHeight(), density, selected);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            selected = renderer.colorAt(event.getX(), event.getY(), getWidth(), getHeight());
            for (f_2 listener : t) {
                listener.a(selected);
            }
            invalidate();
        }
        return true;
    }
}
