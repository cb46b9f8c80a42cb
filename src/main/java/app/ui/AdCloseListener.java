package app.ui;

import c.l.a.a.a.c_2;

import typography.videomaker.animated.intromaker.LEditCustomActivity;

/**
 * Reacts to ad events for the edit activity.
 */
public class AdCloseListener extends c_2 {
    public final LEditCustomActivity activity;

    public AdCloseListener(LEditCustomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        // Only mode 1 moves on to the resolution dialog after the ad closes. Other modes do
        // nothing.
        if (this.activity.mode == 1) {
            this.activity.showResolutionDialog();
        }
    }

    @Override
    public void onAdFailedToLoad(c.l.a.a.a.o error) {
        // Load results are left to the base class.
        super.onAdFailedToLoad(error);
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
    }
}
