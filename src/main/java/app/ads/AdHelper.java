/*
 * Loads one interstitial ad into the static interstitialAd field, which ShowAdRunnable and
 * UiAdShowTask read when they show it. Settings come from the "app_version_code" preferences file.
 * When its "ADX" flag is true, ad unit ids come from stored keys, falling back to resource
 * strings; otherwise the fixed id "ABC" is used. To show an ad, call scheduleDownloadAd first,
 * because it builds showAdTask, and then call showSplashAd or showDownloadAd to post that task.
 * Failures are logged through DebugLog and never thrown to the caller.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;


import typography.videomaker.animated.intromaker.R;

public class AdHelper {
    /**
     * Shared by both load methods and the show runnables: each successful load replaces it and
     * each failed load sets it to null.
     */
    public static InterstitialAd interstitialAd;



    /**
     * A new main-looper Handler is created on every show call and replaces the previous one.
     */
    public Handler handler;
    /**
     * Built by scheduleDownloadAd; stays null until that call succeeds, and both show methods post
     * whatever it holds.
     */
    public Runnable showAdTask;


    /**
     * Returns true only when the stored "ADX" boolean is true; a missing key counts as false, and
     * the id getters below branch on this.
     */
    public boolean isAdxEnabled(Context context) {

        SharedPreferences sharedPreferences =context.getSharedPreferences("app_version_code", Context.MODE_PRIVATE);

        boolean isADXEnable = sharedPreferences.getBoolean("ADX", false);

        if (isADXEnable) {
            return true;
        }
        return false;
    }

    /**
     * Reads the "AdsShow" flag that the promo list fetch stores in "MyAdsPrefs"; ads are on until
     * a fetch stores "false".
     */
    public boolean isAdEnabled(Context context) {
        return Boolean.parseBoolean(context.getSharedPreferences("MyAdsPrefs", Context.MODE_PRIVATE).getString("AdsShow", "true"));
    }

    /**
     * Follows the same pattern as isAdxEnabled for the "ONCREATE" key, which also defaults to
     * false when absent.
     */
    public boolean isOnCreateEnabled(Context context) {

        SharedPreferences sharedPreferences = context.getSharedPreferences("app_version_code", Context.MODE_PRIVATE);

        boolean isOnCreateEnable = sharedPreferences.getBoolean("ONCREATE", false);


        if (isOnCreateEnable) {
            return true;
        }
        return false;
    }


    /**
     * With ADX on, returns the stored "ADXBANNER" value or, if that key is absent, the Adx_Banner
     * resource string; with ADX off, or when any step throws, it returns "ABC".
     */
    public String getBannerId(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("app_version_code", Context.MODE_PRIVATE);

        try {

            if (isAdxEnabled(context)) {
                return sharedPreferences.getString("ADXBANNER", context.getResources().getString(R.string.Adx_Banner));
            } else {
                return "ABC";
            }
        } catch (Exception e) {

            new DebugLog("MainActivity + Banner", "Banner ID Failed to Get");
            return "ABC";
        }

    }

    /**
     * Works like getBannerId, using the "ADXNATIVE" key with the Adx_Native resource as the
     * fallback.
     */
    public String getNativeId(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("app_version_code", Context.MODE_PRIVATE);

        try {

            if (isAdxEnabled(context)) {

                return sharedPreferences.getString("ADXNATIVE", context.getResources().getString(R.string.Adx_Native));
            } else {
                return "ABC";
            }
        } catch (Exception e) {

            new DebugLog("MainActivity + Native", "Native ID Failed to Get");
            return "ABC";
        }

    }

    /**
     * The show task is built before the load starts, so if building it throws, no load is
     * requested. Either failure is only logged.
     */
    public void scheduleDownloadAd(Activity activity, Context context) {

        try {

            // This must be set before showSplashAd or showDownloadAd runs, since they post this
            // field.
            showAdTask = new ShowAdTask(this, activity);


            loadDownloadAd(context);
        } catch (Exception e) {

            new DebugLog("Ad manager Download Adx Load Fail", e.getMessage());
        }


    }


    public void showSplashAd() {

        try {
            handler = new Handler(Looper.getMainLooper());
            // The 1 ms delay queues the task on the main thread instead of running it inline. If
            // no load has finished by then, the task shows nothing.
            handler.postDelayed(showAdTask, 1);
        } catch (Exception e) {

            new DebugLog("Ad manager Splash Adx Show Fail", e.getMessage());
        }

    }

    public void showDownloadAd() {

        try {
            handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(showAdTask, 1);
        } catch (Exception e) {

            new DebugLog("Ad manager Download Adx Show Fail", e.getMessage());
        }

    }

    /**
     * Static, so it needs no instance. The load is asynchronous: interstitialAd changes only when
     * one of the callbacks below fires, after this method has returned.
     */
    public static void loadDownloadAd(Context context) {
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences("app_version_code", Context.MODE_PRIVATE);

            String adUnitId = "ABC";

            boolean isADXEnable = sharedPreferences.getBoolean("ADX", false);
            if (isADXEnable) {
                adUnitId = sharedPreferences.getString("ADXINTERSTITIAL", context.getResources().getString(R.string.Adx_Full));
                new DebugLog("SPLASH", "ADX Implemented for Download");
            } else {
                new DebugLog("SPLASH", "ADX not Implemented for Download");
            }


            AdRequest.Builder builder = new AdRequest.Builder();
            AdRequest request = builder.build();
            InterstitialAd.load(context, adUnitId, request,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd ad) {
                            // This also overwrites an ad stored by loadSplashAd, because both
                            // methods share the field.
                            interstitialAd = ad;

                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            new DebugLog("Download", "Failed to Load");
                            // With the field null, the show runnables skip the show call.
                            interstitialAd = null;
                        }
                    });
        } catch (Exception e) {

            new DebugLog("Ad manager Download Adx Request Fail", e.getMessage());
        }
    }



    /**
     * Picks the ad unit id the same way as loadDownloadAd, but also stores in "ISADXINSPLASH"
     * whether ADX was used.
     */
    public static void loadSplashAd(Context context) {

        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences("app_version_code", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            String adUnitId = "ABC";

            boolean isADXEnable = sharedPreferences.getBoolean("ADX", false);
            if (isADXEnable) {
                adUnitId = sharedPreferences.getString("ADXINTERSTITIAL", context.getResources().getString(R.string.Adx_Full));
                editor.putBoolean("ISADXINSPLASH", true);
                new DebugLog("SPLASH", "ADX Implemented In Splash");
            } else {
                editor.putBoolean("ISADXINSPLASH", false);
                new DebugLog("SPLASH", "ADX not Implemented In Splash");
            }

            // The flag is written before the request starts, so it reflects the id chosen for this
            // load even if the load fails.
            editor.apply();
            editor.commit();


            AdRequest.Builder builder = new AdRequest.Builder();
            AdRequest request = builder.build();
            InterstitialAd.load(context, adUnitId, request,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd ad) {
                            interstitialAd = ad;

                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            new DebugLog("SPLASH", "SPLASHFailed to Load");
                            interstitialAd = null;
                        }
                    });

        } catch (Exception e) {

            new DebugLog("Ad manager Splash Adx Request Fail", e.getMessage());
        }
    }

}
