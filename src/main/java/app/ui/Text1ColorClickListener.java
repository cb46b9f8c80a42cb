/*
 * Opens the "Edit" color dialog for text1Background, passing text1 and starting from the parsed
 * color1 string. When color1 is empty, it starts from -1 instead.
 */
package app.ui;

import android.graphics.Color;
import android.view.View;

import typography.videomaker.animated.intromaker.LEditCustomActivity;

public class Text1ColorClickListener implements View.OnClickListener {
    public final LEditCustomActivity activity;

    public Text1ColorClickListener(LEditCustomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.color1.length() > 0) {
            // A non-empty color1 that Color.parseColor rejects throws here.
            this.activity.showColorDialog(Color.parseColor(this.activity.color1), this.activity.text1, this.activity.text1Background, "Edit");
        } else {
            this.activity.showColorDialog(-1, this.activity.text1, this.activity.text1Background, "Edit");
        }

    }
}
