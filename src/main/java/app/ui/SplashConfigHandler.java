/*
 * Turns the remote configuration response into stored preferences and then lets the splash screen
 * move on. The body is split into seven entries in a fixed order: three boolean flags and four
 * strings, each falling back to false or to a string resource when its entry is empty. After
 * saving, splash ad loading starts only if the ISAPLASH flag and the finished tutorial both allow
 * it. A success, a parse error and an HTTP failure each end in activity.scheduleLaunch.
 */
package app.ui;

import android.content.Context;

import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import app.ads.AdHelper;
import app.ads.DebugLog;
import app.ads.UiAdShowTask;

import typography.videomaker.animated.intromaker.LSplashActivity;
import typography.videomaker.animated.intromaker.R;

public class SplashConfigHandler extends AsyncHttpResponseHandler {
    public final LSplashActivity activity;

    @Override
    public void onSuccess(final int statusCode, final Header[] headers, final byte[] responseBody) {
        try {
            // new String uses the platform default charset; a null body throws here and lands in
            // the outer catch.
            String body = new String(responseBody);
            // Entries are separated by '%', each value follows the first ':'.
            final String[] entries = body.split("%");
            // The substring keeps everything after the first separator; with no separator indexOf
            // gives -1, so substring(0) keeps the whole entry, and parseBoolean is true only for
            // "true" in any letter case.
            if (entries[0].length() > 0) {
                activity.prefsEditor.putBoolean("ADX", Boolean.parseBoolean(entries[0].substring(entries[0].indexOf(58) + 1).trim()));
            } else {
                activity.prefsEditor.putBoolean("ADX", false);
            }
            if (entries[1].length() > 0) {
                activity.prefsEditor.putBoolean("ISAPLASH", Boolean.parseBoolean(entries[1].substring(entries[1].indexOf(58) + 1).trim()));
            } else {
                activity.prefsEditor.putBoolean("ISAPLASH", false);
            }
            if (entries[2].length() > 0) {
                activity.prefsEditor.putBoolean("ONCREATE", Boolean.parseBoolean(entries[2].substring(entries[2].indexOf(58) + 1).trim()));
            } else {
                activity.prefsEditor.putBoolean("ONCREATE", false);
            }
            // Unlike the flags, these strings are stored without trim. A body with fewer than
            // seven entries fails at the first missing index and goes to the outer catch, so apply
            // is not reached for this response.
            if (entries[3].length() > 0) {
                activity.prefsEditor.putString("ADXAPPOPEN", entries[3].substring(entries[3].indexOf(58) + 1));
            } else {
                activity.prefsEditor.putString("ADXAPPOPEN", activity.getResources().getString(R.string.Adx_Open));
            }
            if (entries[4].length() > 0) {
                activity.prefsEditor.putString("ADXBANNER", entries[4].substring(entries[4].indexOf(58) + 1));
            } else {
                activity.prefsEditor.putString("ADXBANNER", activity.getResources().getString(R.string.Adx_Banner));
            }
            if (entries[5].length() > 0) {
                activity.prefsEditor.putString("ADXINTERSTITIAL", entries[5].substring(entries[5].indexOf(58) + 1));
            } else {
                activity.prefsEditor.putString("ADXINTERSTITIAL", activity.getResources().getString(R.string.Adx_Full));
            }
            if (entries[6].length() > 0) {
                activity.prefsEditor.putString("ADXNATIVE", entries[6].substring(entries[6].indexOf(58) + 1));
            } else {
                activity.prefsEditor.putString("ADXNATIVE", activity.getResources().getString(R.string.Adx_Native));
            }
            activity.prefsEditor.apply();
            activity.prefsEditor.commit();
            // Splash ads need both ISAPLASH in the app_version_code preferences and isTutorialDone
            // in activity.prefs; if either is false, ISADXINSPLASH is stored as false instead.
            if (activity.getSharedPreferences("app_version_code", Context.MODE_PRIVATE).getBoolean("ISAPLASH", false) && activity.prefs.getBoolean("isTutorialDone", false)) {
                Context applicationContext = activity.getApplicationContext();
                // A failure while setting up or starting the splash ad is logged and does not stop
                // the launch below.
                try {
                    activity.helper.showAdTask = new UiAdShowTask(activity.helper, activity);
                    AdHelper.loadSplashAd(applicationContext);
                } catch (Exception e) {
                    new DebugLog("Ad manager Splash Adx Load Fail", e.getMessage());
                }
                new DebugLog("Splash Ads", "Activated");
            } else {
                activity.prefsEditor.putBoolean("ISADXINSPLASH", false);
                activity.prefsEditor.apply();
                activity.prefsEditor.commit();
            }
            activity.scheduleLaunch();
        } catch (Exception e2) {
            activity.scheduleLaunch();
        }
    }

    public SplashConfigHandler(LSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        activity.scheduleLaunch();
    }
}
