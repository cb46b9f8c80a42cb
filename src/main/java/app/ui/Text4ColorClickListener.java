/*
 * Opens the "Edit" color dialog for text4Background, passing text4 and starting from the parsed
 * color4 string. When color4 is empty, it starts from -1 instead.
 */
package app.ui;

import android.graphics.Color;
import android.view.View;

import typography.videomaker.animated.intromaker.LEditCustomActivity;

public class Text4ColorClickListener implements View.OnClickListener {
    public final LEditCustomActivity activity;

    public Text4ColorClickListener(LEditCustomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.color4.length() > 0) {
            // A non-empty color4 that Color.parseColor rejects throws here.
            this.activity.showColorDialog(Color.parseColor(this.activity.color4), this.activity.text4, this.activity.text4Background, "Edit");
        } else {
            this.activity.showColorDialog(-1, this.activity.text4, this.activity.text4Background, "Edit");
        }

    }
}
