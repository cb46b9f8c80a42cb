/*
 * Sets the editing screen's background to the palette color at colorIndex, parsed from its string
 * form by Color.parseColor, through the static LEditCustomActivity.instance.
 */
package app.ui;

import android.graphics.Color;
import android.view.View;

import typography.videomaker.animated.intromaker.LEditCustomActivity;

public class ColorPickClickListener implements View.OnClickListener {
    public final int colorIndex;

    public ColorPickClickListener(ColorAdapter adapter, int colorIndex) {
        this.colorIndex = colorIndex;
    }

    @Override
    public void onClick(View v) {
        LEditCustomActivity.instance.setBackgroundColor(Color.parseColor(AppConstants.colors.get(colorIndex)));
    }
}
