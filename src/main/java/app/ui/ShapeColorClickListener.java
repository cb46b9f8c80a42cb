/*
 * Opens the color dialog for the shape view. The dialog starts from the stored shapeColor string,
 * or from -1 when that string is empty.
 */
package app.ui;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import typography.videomaker.animated.intromaker.LEditCustomActivity;

public class ShapeColorClickListener implements View.OnClickListener {
    public final LEditCustomActivity activity;

    public ShapeColorClickListener(LEditCustomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View clickedView) {
        int color;
        ImageView view;
        if (this.activity.shapeColor.length() > 0) {
            color = Color.parseColor(this.activity.shapeColor);
            view = this.activity.shapeView;
        } else {
            // A non-empty shapeColor must be a string Color.parseColor accepts; otherwise the
            // click throws before the dialog opens.
            color = -1;
            view = this.activity.shapeView;
        }

        this.activity.showColorDialog(color, "", view, "Shape");
    }
}
