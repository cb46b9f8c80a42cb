/*
 * Opens the "Edit" color dialog for text2Background, passing text2 and starting from the parsed
 * color2 string. When color2 is empty, it starts from -1 instead.
 */
package app.ui;

import android.graphics.Color;
import android.view.View;

import typography.videomaker.animated.intromaker.LEditCustomActivity;

public class Text2ColorClickListener implements View.OnClickListener {
    public final LEditCustomActivity activity;

    public Text2ColorClickListener(LEditCustomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.color2.length() > 0) {
            // A non-empty color2 that Color.parseColor rejects throws here.
            this.activity.showColorDialog(Color.parseColor(this.activity.color2), this.activity.text2, this.activity.text2Background, "Edit");
        } else {
            this.activity.showColorDialog(-1, this.activity.text2, this.activity.text2Background, "Edit");
        }

    }
}
