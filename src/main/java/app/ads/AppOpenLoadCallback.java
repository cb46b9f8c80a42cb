/*
 * Receives the result of an app-open ad load. On success it stores the ad and its load time on the
 * manager; on failure it only logs, leaving any earlier loadedAd in place.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import app.util.Helpers;

import typography.open.AppOpenManager;

import app.ads.lifecycle.AppOpenAdManager;

public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final AppOpenManager appOpenManager;

    public AppOpenLoadCallback(AppOpenManager appOpenManager) {
        this.appOpenManager = appOpenManager;
    }

    @Override
    public final void onAppOpenAdFailedToLoad(LoadAdError loadError) {
        String message = "Ad Failed To Load, Reason: " + loadError.getMessage();
        Log.e("AppOpenManager", message);
    }

    @Override
    public final void onAppOpenAdLoaded(AppOpenAd loadedAd) {
        // The manager is handled through its AppOpenAdManager type, which the assignment requires
        // AppOpenManager to be or extend, so its fields can be reached here.
        AppOpenAdManager manager = appOpenManager;
        manager.loadedAd = loadedAd;
        long loadTime = manager.currentTimeMillis();
        // isAdFresh later measures its four-hour window from the time stored under timeKey.
        manager.preferences.edit().putLong(manager.timeKey, loadTime).apply();
        Helpers.debugLog("Ad Loaded");
    }

}
