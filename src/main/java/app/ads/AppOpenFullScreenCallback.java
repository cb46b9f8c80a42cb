package app.ads;

import android.util.Log;

import c.l.a.a.a.m_2;

import typography.open.AppOpenManager;

public final class AppOpenFullScreenCallback extends m_2 {

    public final AppOpenManager appOpenManager;

    public AppOpenFullScreenCallback(AppOpenManager appOpenManager) {
        this.appOpenManager = appOpenManager;
    }

    @Override
    public final void a() {
        // Clearing the ad first makes isAdFresh false until the reload below completes.
        appOpenManager.loadedAd = null;
        appOpenManager.isShowingAd = false;
        appOpenManager.currentActivity = null;
        // Starts the next load so an ad is ready for the following show.
        appOpenManager.loadAd();
    }

    @Override
    public final void b(c.l.a.a.a.a_2 adError) {
        // Only logs; the ad and the showing flag are left unchanged.
        String message = "Ad Failed To Show Full-Screen Content: " + adError.b;
        Log.e("AppOpenManager", message);
    }

    @Override
    public final void c() {
        appOpenManager.isShowingAd = true;
    }

}
