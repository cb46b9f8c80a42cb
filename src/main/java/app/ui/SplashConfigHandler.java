package app.ui;

import android.content.Context;

import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import app.ads.AdHelper;
import app.ads.DebugLog;
import app.ads.UiAdShowTask;

import typography.videomaker.animated.intromaker.LSplashActivity;
import typography.videomaker.animated.intromaker.R;

/**
 * Every path through both callbacks ends in scheduleLaunch, so startup never waits on this request
 * beyond its reply.
 */
public class SplashConfigHandler extends AsyncHttpResponseHandler {
    public final LSplashActivity activity;

    @Override
    public void onSuccess(final int statusCode, final Header[] headers, final byte[] responseBody) {
        try {
            // Uses the platform default charset to decode the body.
            String Mycode = new String(responseBody);
            // Entries are separated by '%', each value follows the first ':'.
            final String[] Menu = Mycode.split("%");
            // Entries are read by position, 0 to 6; fewer than seven throws, which the outer catch
            // turns into a plain launch. An empty entry stores the default instead.
            if (Menu[0].length() > 0) {
                // 58 is ':' in ASCII. "ADX: true" gives "true" after the trim; parseBoolean is
                // true only for "true" in any case, so any other text stores false. With no ':',
                // indexOf gives -1 and the whole entry is used.
                activity.prefsEditor.putBoolean("ADX", Boolean.parseBoolean(Menu[0].substring(Menu[0].indexOf(58) + 1).trim()));
            } else {
                activity.prefsEditor.putBoolean("ADX", false);
            }
            if (Menu[1].length() > 0) {
                activity.prefsEditor.putBoolean("ISAPLASH", Boolean.parseBoolean(Menu[1].substring(Menu[1].indexOf(58) + 1).trim()));
            } else {
                activity.prefsEditor.putBoolean("ISAPLASH", false);
            }
            if (Menu[2].length() > 0) {
                activity.prefsEditor.putBoolean("ONCREATE", Boolean.parseBoolean(Menu[2].substring(Menu[2].indexOf(58) + 1).trim()));
            } else {
                activity.prefsEditor.putBoolean("ONCREATE", false);
            }
            if (Menu[3].length() > 0) {
                // String values are stored untrimmed, so spaces after ':' stay in the stored
                // string.
                activity.prefsEditor.putString("ADXAPPOPEN", Menu[3].substring(Menu[3].indexOf(58) + 1));
            } else {
                activity.prefsEditor.putString("ADXAPPOPEN", activity.getResources().getString(R.string.Adx_Open));
            }
            if (Menu[4].length() > 0) {
                activity.prefsEditor.putString("ADXBANNER", Menu[4].substring(Menu[4].indexOf(58) + 1));
            } else {
                activity.prefsEditor.putString("ADXBANNER", activity.getResources().getString(R.string.Adx_Banner));
            }
            if (Menu[5].length() > 0) {
                activity.prefsEditor.putString("ADXINTERSTITIAL", Menu[5].substring(Menu[5].indexOf(58) + 1));
            } else {
                activity.prefsEditor.putString("ADXINTERSTITIAL", activity.getResources().getString(R.string.Adx_Full));
            }
            if (Menu[6].length() > 0) {
                activity.prefsEditor.putString("ADXNATIVE", Menu[6].substring(Menu[6].indexOf(58) + 1));
            } else {
                activity.prefsEditor.putString("ADXNATIVE", activity.getResources().getString(R.string.Adx_Native));
            }
            activity.prefsEditor.apply();
            activity.prefsEditor.commit();
            // The splash ad is loaded only when ISAPLASH, just stored, is true and the tutorial is
            // done; a load failure is logged without stopping the launch.
            if (activity.getSharedPreferences("app_version_code", 0).getBoolean("ISAPLASH", false) && activity.prefs.getBoolean("isTutorialDone", false)) {
                Context applicationContext = activity.getApplicationContext();
                try {
                    activity.helper.showAdTask = new UiAdShowTask(activity.helper, activity);
                    AdHelper.loadSplashAd(applicationContext);
                } catch (Exception e) {
                    new DebugLog("Ad manager Splash Adx Load Fail", e.getMessage());
                }
                new DebugLog("Splash Ads", "Activated");
            } else {
                // Otherwise ISADXINSPLASH is forced to false.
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
