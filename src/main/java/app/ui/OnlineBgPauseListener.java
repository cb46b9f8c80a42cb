package app.ui;

import c.i.c_2;

import typography.videomaker.animated.intromaker.LOnline_BGs_Activity;

/**
 * Pause events are ignored, and no state in the activity changes.
 */
public class OnlineBgPauseListener implements c_2 {
    public final LOnline_BGs_Activity activity;

    public OnlineBgPauseListener(LOnline_BGs_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onPause() {
    }
}
