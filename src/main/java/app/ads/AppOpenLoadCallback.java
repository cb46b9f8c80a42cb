package app.ads;

import android.util.Log;

import c.l.a.a.a.o;
import app.util.Helpers;

import typography.open.AppOpenManager;

import app.ads.lifecycle.AppOpenAdManager;

public final class AppOpenLoadCallback extends c.l.a.a.a.w.a_2.a_3 {
    public final AppOpenManager appOpenManager;

    public AppOpenLoadCallback(AppOpenManager appOpenManager) {
        this.appOpenManager = appOpenManager;
    }

    /**
     * Only logs; any previously loaded ad stays in place.
     */
    @Override
    public final void c(o loadError) {
        String message = "Ad Failed To Load, Reason: " + loadError.c();
        Log.e("AppOpenManager", message);
    }

    @Override
    public final void d(c.l.a.a.a.w.a_2 loadedAd) {
        AppOpenAdManager manager = appOpenManager;
        // The load time is saved under the same key isAdFresh reads, so freshness is measured from
        // this moment.
        manager.loadedAd = loadedAd;
        long loadTime = manager.currentTimeMillis();
        manager.preferences.edit().putLong(manager.timeKey, loadTime).apply();
        Helpers.debugLog("Ad Loaded");
    }

}
