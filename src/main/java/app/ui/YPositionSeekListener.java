/*
 * Moves the editing activity's animation vertically to match seek bar progress.
 */
package app.ui;

import android.widget.SeekBar;

import typography.videomaker.animated.intromaker.LEditCustomActivity;

public class YPositionSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final LEditCustomActivity activity;

    public YPositionSeekListener(LEditCustomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.setYPosition(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // The cast applies before doubling, so animHeight 540.7 gives a maximum of 1080; the limit
        // is reset whenever a drag begins.
        seekBar.setMax((int) activity.animHeight * 2);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
