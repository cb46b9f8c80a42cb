// Stand-in for the colour-picker library (ColorPickerView), which no registry here serves: a wheel of colour dots; a touch selects the colour under it.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import com.flask.colorpicker.renderer.ColorWheelRenderer;

import java.util.ArrayList;

public class ColorPickerView extends View {
    public enum WHEEL_TYPE { FLOWER, CIRCLE }

    /** Listeners told of each touched colour. */
    public ArrayList<OnColorSelectedListener> listeners = new ArrayList<>();
    public int selected;
    private ColorWheelRenderer renderer;
    private int density = 10;

    public ColorPickerView(Context context) {
        super(context);
        setMinimumHeight((int) (280 * context.getResources().getDisplayMetrics().density));
    }

    public void setRenderer(ColorWheelRenderer renderer) {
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
            // The exact colour under the finger, at full brightness, is taken; the library snaps
            // to the nearest drawn dot.
            selected = renderer.colorAt(event.getX(), event.getY(), getWidth(), getHeight());
            for (OnColorSelectedListener listener : listeners) {
                listener.onColorSelected(selected);
            }
            invalidate();
        }
        return true;
    }
}
