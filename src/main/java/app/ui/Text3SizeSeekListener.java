/*
 * Sizes text3 from a seek bar, converting each progress value to a float size whether or not the
 * user made the change, e.g. 80 gives 80f.
 */
package app.ui;

import android.widget.SeekBar;

import typography.videomaker.animated.intromaker.LEditCustomActivity;

public class Text3SizeSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final LEditCustomActivity activity;

    public Text3SizeSeekListener(LEditCustomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        this.activity.setTextSize(this.activity.text3, (float) progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Setting the maximum at touch start caps every drag at 200.
        seekBar.setMax(200);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
