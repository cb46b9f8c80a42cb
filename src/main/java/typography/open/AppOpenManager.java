package typography.open;

import android.app.Activity;
import android.app.Application;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;


import app.ads.AppOpenFullScreenCallback;
import app.ads.AppOpenLoadCallback;
import app.ads.lifecycle.AppOpenAdManager;
import app.delay.InitialDelay;

/**
 * App-open ad manager: loads an ad on creation and shows a fresh one each time the app comes to the
 * foreground, once the delay policy has elapsed.
 */
public class AppOpenManager extends AppOpenAdManager {
    public final String adUnitId;
    public final AdRequest adRequest;
    public final int orientation;
    public int startedActivities;

    public AppOpenManager(Application application, InitialDelay initialDelay, String adUnitId, AdRequest adRequest, int orientation) {
        super(application);
        this.delayPolicy = initialDelay;
        this.adUnitId = adUnitId;
        this.adRequest = adRequest;
        this.orientation = orientation;
        if (preferences.getLong(delayKey, 0) == 0) {
            preferences.edit().putLong(delayKey, currentTimeMillis()).apply();
        }
        loadAd();
    }

    public void loadAd() {
        loadCallback = new AppOpenLoadCallback(this);
        AppOpenAd.load(application, adUnitId, adRequest, orientation, loadCallback);
    }

    /** Shows a fresh ad when the app comes to the foreground: its first activity starts. */
    @Override
    public void onActivityStarted(Activity activity) {
        super.onActivityStarted(activity);
        if (startedActivities++ == 0 && !isShowingAd && isAdFresh() && isDelayElapsed()) {
            loadedAd.setFullScreenContentCallback(new AppOpenFullScreenCallback(this));
            loadedAd.show(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities--;
    }
}
