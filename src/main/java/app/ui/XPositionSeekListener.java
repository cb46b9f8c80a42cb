/*
 * Moves the animation horizontally as the seek bar changes, passing the progress to setXPosition.
 */
package app.ui;

import android.widget.SeekBar;

import typography.videomaker.animated.intromaker.LEditCustomActivity;

public class XPositionSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final LEditCustomActivity activity;

    public XPositionSeekListener(LEditCustomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.setXPosition(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // The cast binds to animWidth before the doubling, so a width of 540.7 gives a maximum of
        // 1080.
        seekBar.setMax((int) activity.animWidth * 2);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
