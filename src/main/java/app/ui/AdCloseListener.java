/*
 * Reacts to an interstitial ad's lifecycle for the edit screen. When the ad closes and the
 * activity's mode is 1, it opens the resolution dialog; load success and load failure only defer
 * to the base listener.
 */
package app.ui;

import typography.videomaker.animated.intromaker.LEditCustomActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class AdCloseListener extends AdListener {
    public final LEditCustomActivity activity;

    public AdCloseListener(LEditCustomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        if (this.activity.mode == 1) {
            this.activity.showResolutionDialog();
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        super.onAdFailedToLoad(error);
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
    }
}
