/*
 * Keeps AppOpenManager's state in step with the app-open ad on screen. When the ad shows, it sets
 * isShowingAd. On dismissal it clears the used ad, the flag and the current activity, then calls
 * loadAd to request a replacement. A failed show is only logged.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;


import typography.open.AppOpenManager;

public final class AppOpenFullScreenCallback extends FullScreenContentCallback {

    public final AppOpenManager appOpenManager;

    public AppOpenFullScreenCallback(AppOpenManager appOpenManager) {
        this.appOpenManager = appOpenManager;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        appOpenManager.loadedAd = null;
        appOpenManager.isShowingAd = false;
        appOpenManager.currentActivity = null;
        appOpenManager.loadAd();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        String message = "Ad Failed To Show Full-Screen Content: " + adError.getMessage();
        Log.e("AppOpenManager", message);
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        appOpenManager.isShowingAd = true;
    }

}
