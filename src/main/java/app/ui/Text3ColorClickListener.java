/*
 * Opens the "Edit" color dialog for text3Background, passing text3 and starting from the parsed
 * color3 string. When color3 is empty, it starts from -1 instead.
 */
package app.ui;

import android.graphics.Color;
import android.view.View;

import typography.videomaker.animated.intromaker.LEditCustomActivity;

public class Text3ColorClickListener implements View.OnClickListener {
    public final LEditCustomActivity activity;

    public Text3ColorClickListener(LEditCustomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.color3.length() > 0) {
            // A non-empty color3 that Color.parseColor rejects throws here.
            this.activity.showColorDialog(Color.parseColor(this.activity.color3), this.activity.text3, this.activity.text3Background, "Edit");
        } else {
            this.activity.showColorDialog(-1, this.activity.text3, this.activity.text3Background, "Edit");
        }

    }
}
