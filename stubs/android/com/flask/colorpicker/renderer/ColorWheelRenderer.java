// Stand-in for the colour-picker library (ColorWheelRenderer): hue by angle, saturation by distance from the centre.
package com.flask.colorpicker.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class ColorWheelRenderer {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** Draws density rings of dots, and the selected colour in the middle. */
    public void draw(Canvas canvas, int width, int height, int density, int selected) {
        float radius = Math.min(width, height) / 2f;
        float dot = radius / density / 2f;
        for (int ring = 1; ring <= density; ring++) {
            float r = radius * ring / density - dot;
            int dots = ring * 6;
            for (int i = 0; i < dots; i++) {
                double angle = 2 * Math.PI * i / dots;
                float x = width / 2f + (float) (r * Math.cos(angle));
                float y = height / 2f + (float) (r * Math.sin(angle));
                paint.setColor(colorAt(x, y, width, height));
                canvas.drawCircle(x, y, dot, paint);
            }
        }
        paint.setColor(selected);
        canvas.drawCircle(width / 2f, height / 2f, dot * 2, paint);
    }

    /** The wheel's colour at a point. */
    public int colorAt(float x, float y, int width, int height) {
        double dx = x - width / 2.0;
        double dy = y - height / 2.0;
        float hue = (float) ((Math.toDegrees(Math.atan2(dy, dx)) + 360) % 360);
        float saturation = (float) Math.min(1, Math.hypot(dx, dy) / (Math.min(width, height) / 2.0));
        return Color.HSVToColor(new float[]{hue, saturation, 1f});
    }
}
