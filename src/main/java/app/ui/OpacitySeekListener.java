/*
 * Turns seek bar progress into the opacity of the editing activity's darkening layer.
 */
package app.ui;

import android.widget.SeekBar;

import typography.videomaker.animated.intromaker.LEditCustomActivity;

public class OpacitySeekListener implements SeekBar.OnSeekBarChangeListener {

    public final LEditCustomActivity activity;

    public OpacitySeekListener(LEditCustomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Dividing by 255 maps progress 0 to 255 onto alpha 0 to 1, for example 128 gives about
        // 0.50 and 255 full opacity.
        activity.darkenLayer.setAlpha(progress / 255f);
    }


    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
