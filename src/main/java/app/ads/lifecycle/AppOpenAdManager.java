/*
 * Tracks the foreground activity through lifecycle callbacks and holds one app-open ad along with
 * timing checks. isAdFresh accepts the ad for four hours from the load time stored under timeKey.
 * isDelayElapsed checks whether a configured number of hours or days has passed since the time
 * stored under delayKey. Both read the "appOpenAdsManager" preferences and measure time with
 * currentTimeMillis.
 */
package app.ads.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;

import com.google.android.gms.ads.appopen.AppOpenAd;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;

import app.delay.DelayPeriodType;
import app.delay.InitialDelay;

public class AppOpenAdManager implements Application.ActivityLifecycleCallbacks {


    /**
     * The preferences key for the start time of the delay period, read by isDelayElapsed.
     */
    public final String delayKey;
    /**
     * Set on start and resume; cleared only when that same activity is destroyed.
     */
    public Activity currentActivity;
    public final Application application;
    public InitialDelay delayPolicy;
    public boolean isShowingAd = false;
    public AppOpenAd loadedAd;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    public final SharedPreferences preferences;
    /**
     * The preferences key for the ad's load time, written by the load callback.
     */
    public final String timeKey;

    /**
     * Registers for lifecycle callbacks before its final fields are assigned; the callbacks touch
     * only currentActivity.
     */
    public AppOpenAdManager(Application application) {
        this.registerLifecycle(application);
        this.application = application;
        // A private preferences file holding the load time and saved delay.
        this.preferences = application.getSharedPreferences("appOpenAdsManager", Context.MODE_PRIVATE);
        // Builds collections whose results are discarded
        HashSet<String> set = new HashSet<>();
        new Bundle();
        HashMap<String, Object> map = new HashMap<>();
        HashSet<String> hashSet = new HashSet<>();
        new Bundle();
        HashSet<String> hashSet2 = new HashSet<>();
        new ArrayList<>();
        hashSet.add("TEST_DEVICE_ID_PLACEHOLDER");
        Collections.unmodifiableSet(set);
        Collections.unmodifiableMap(map);
        Collections.unmodifiableSet(hashSet);
        Collections.unmodifiableSet(hashSet2);
        // The default policy is a delay of one period of type DAYS.
        this.delayPolicy = new InitialDelay(1, DelayPeriodType.DAYS);
        this.delayKey = "savedDelay";
        this.timeKey = "lastTime";
    }

    // A loaded ad counts as fresh for four hours after loading
    public final boolean isAdFresh() {
        return this.loadedAd != null && this.currentTimeMillis() - this.preferences.getLong(this.timeKey, 0) < 14400000;
    }

    /**
     * If no start time is stored, delayStart is 0, so elapsed spans the whole epoch and the check
     * passes. Example: with a count of 1 and a day period, it passes once elapsed reaches
     * 86,400,000 ms.
     */
    public final boolean isDelayElapsed() {
        long delayStart = this.preferences.getLong(this.delayKey, 0);
        long elapsed = this.currentTimeMillis() - delayStart;
        InitialDelay initialDelay = this.delayPolicy;
        int ordinal = initialDelay.periodType.ordinal();
        // Length of one period in milliseconds
        int periodMillis = 0;
        // Period type ordinal 0 gives an hour and ordinal 1 gives a day; any other ordinal leaves
        // the period at 0, so any non-negative elapsed time passes.
        if (ordinal != 0) {
            if (ordinal == 1) {
                periodMillis = 1000 * 60 * 60 * 24;
            }
        } else {
            periodMillis = 1000 * 60 * 60;
        }
        return elapsed >= initialDelay.count * periodMillis;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // The identity check stops a late destroy of an older activity from clearing the newer
        // current one.
        if (this.currentActivity == activity) this.currentActivity = null;
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        this.currentActivity = activity;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        this.currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    public final void registerLifecycle(Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    public final long currentTimeMillis() {
        // Instant requires API 26 (O); older devices use Date. Both give epoch milliseconds.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.O ? new Date().getTime() : Instant.now().toEpochMilli();
    }

}
