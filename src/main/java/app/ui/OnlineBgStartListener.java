package app.ui;

import c.i.e_2;

import typography.videomaker.animated.intromaker.LOnline_BGs_Activity;

/**
 * Start events are ignored, and no state in the activity changes.
 */
public class OnlineBgStartListener implements e_2 {

    public final LOnline_BGs_Activity activity;

    public OnlineBgStartListener(LOnline_BGs_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
    }
}
