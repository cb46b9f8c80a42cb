/*
 * When the main screen's interstitial closes, opens the screen selected by the activity's
 * pendingTarget code, so navigation happens only after the ad is dismissed. Load and failure
 * callbacks just defer to the base class.
 */
package app.ui;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import app.ads.DebugLog;

import typography.videomaker.animated.intromaker.BMainActivity;
import typography.videomaker.animated.intromaker.LSavedListActivity;
import typography.videomaker.animated.intromaker.LStartupActivity;

public class MainInterstitialListener extends AdListener {

    public final BMainActivity activity;

    public MainInterstitialListener(BMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        // Code 1 opens the startup screen and code 2 the saved-videos list. Any other value, for
        // example 0, only writes a debug log entry and leaves the user on the main screen.
        switch (activity.pendingTarget) {
            case 1:
                activity.startActivity(new Intent(activity, LStartupActivity.class));
                break;
            case 2:
                activity.startActivity(new Intent(activity, LSavedListActivity.class));
                break;
            default:
                new DebugLog("Main Activity Adx OnClick", "No Activity Found");
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        super.onAdFailedToLoad(adError);
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
    }
}
