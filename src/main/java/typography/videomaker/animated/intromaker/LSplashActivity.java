/*
 * Shows a splash screen, stores a BASE_URL value in the "app_version_code" preferences, and
 * decides when to move on to the main screen or the tutorial. With no network, onCreate posts
 * launchRunnable through scheduleLaunch after two seconds. With a network, it instead posts the
 * package name to a server, using a SplashConfigHandler bound to this activity. The runnable
 * navigates only while the window has focus, and then sets launchReady. onWindowFocusChanged uses
 * that flag to post a fresh attempt when focus returns, and onBackPressed cancels the pending
 * posting.
 */
package typography.videomaker.animated.intromaker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import common.util.text.helper.AppUtils;

import app.ads.AdHelper;
import app.ui.SplashConfigHandler;

import typography.videomaker.animated.intromaker.tutorial.LAppIntroActivity;

public class LSplashActivity extends AppCompatActivity {
    public ConnectivityManager connectivityManager;
    public boolean connected = false;
    public Handler handler;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    /**
     * Mirrors the latest value passed to onWindowFocusChanged; the first launchRunnable reads it
     * to decide whether to navigate at all.
     */
    public boolean hasFocus;
    /**
     * Starts false and becomes true once the first launchRunnable has run, whether or not it
     * navigated; only after that does regaining focus post a new attempt.
     */
    public boolean launchReady;
    public  Runnable launchRunnable;
    public AdHelper helper;


    @SuppressLint("CommitPrefEdits")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lactivity_splash);

        // The same preferences file holds BASE_URL and the isTutorialDone flag that picks the
        // destination screen.
        prefs = getSharedPreferences("app_version_code", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();

        String base_url = getString(R.string.base_url).replace("encode", "").replace("X", "").replace("x", "").replace("Y", "").replace("y", "").replace("T", "");
        launchReady = false;
        hasFocus = false;
        helper = new AdHelper();

        this.handler = new Handler();
        // Opens the main screen or the tutorial, but only while the window has focus
        launchRunnable = new Runnable() {
            @Override
            public void run() {
                // Example: if a dialog holds focus when the two-second delay ends, this branch is
                // skipped and launchReady becomes true. The activity then stays open until focus
                // comes back and onWindowFocusChanged posts another attempt.
                if (hasFocus) {
                    try {
                        if (prefs.getBoolean("isTutorialDone", false)) {
                            // The splash interstitial is shown only on the path to the main
                            // screen, never before the tutorial.
                            helper.showSplashAd();
                            Intent intent = new Intent(LSplashActivity.this, BMainActivity.class);

                            startActivity(intent);

                        } else {
                            startActivity(new Intent(getApplicationContext(), LAppIntroActivity.class));
                        }
                        finish();
                    } catch (Exception e) {

                            // The fallback repeats the same navigation without showing the
                            // splash ad, so a failure there still moves on and finishes the splash.
                            if (prefs.getBoolean("isTutorialDone", false)) {

                                Intent intent = new Intent(LSplashActivity.this, BMainActivity.class);

                                startActivity(intent);

                            } else {
                                startActivity(new Intent(getApplicationContext(), LAppIntroActivity.class));
                            }
                            finish();

                    }
                }
                launchReady = true;

            }
        };
        prefsEditor.putString("BASE_URL", "http://intro-api.example/IntroMaker/Intromaker.php?value=");
        prefsEditor.apply();
        prefsEditor.commit();
        Context applicationContext = getApplicationContext();
        try {
            connectivityManager = (ConnectivityManager) applicationContext.
                    getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            // connected stays false when there is no active network or when the lookup throws, so
            // both cases fall through to the plain two-second launch below.
            connected = activeNetwork != null &&
                    activeNetwork.isAvailable() &&
                    activeNetwork.isConnected();
        } catch (Exception e) {
            System.out.println(AppUtils.builder("CheckConnectivity Exception: ").append(e.getMessage()).toString());
            Log.v("connectivity", e.toString());
        }
        // In the online branch onCreate does not call scheduleLaunch itself; the request carries
        // the package name as PName, and SplashConfigHandler is given this activity.
        if (connected) {
            AsyncHttpClient client = new AsyncHttpClient();
            String packageName = AppUtils.builder("").append(this.getPackageName()).toString();
            RequestParams params = new RequestParams();
            params.put("PName", packageName);

            client.post(AppUtils.buildUrl("https://", this.getResources().getString(R.string.app_main_frame) + "/Alex/Typography/Typography.php"),
                    params, new SplashConfigHandler(LSplashActivity.this));

        } else {
            scheduleLaunch();
        }

    }

    public void scheduleLaunch() {
        // Posts whatever runnable launchRunnable holds at call time, two seconds from now, on the
        // handler the field holds at that moment.
        handler.postDelayed(launchRunnable, 2000);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed finishes the splash, and removing the pending runnable keeps a
        // delayed launch from opening another screen after the user has left.
        try {
            if (handler != null) {
                handler.removeCallbacks(launchRunnable);
            }
        } catch (Exception ignored) {

        }

    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Stored first, so the original launchRunnable, if it is still pending, reads the new
        // focus state when it fires.
        this.hasFocus = hasFocus;
        // Reschedules only after a launch attempt has already run. An earlier posting is removed,
        // then both handler and launchRunnable are replaced, so a later onBackPressed cancels this
        // posting. The new runnable neither checks hasFocus nor touches launchReady.
        if (launchReady && hasFocus) {
            handler.removeCallbacks(launchRunnable);
            this.handler = new Handler();
            launchRunnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        if (prefs.getBoolean("isTutorialDone", false)) {
                            helper.showSplashAd();
                            Intent intent = new Intent(LSplashActivity.this, BMainActivity.class);

                                startActivity(intent);


                        } else {
                            startActivity(new Intent(getApplicationContext(), LAppIntroActivity.class));
                        }
                        finish();
                    } catch (Exception e) {

                            if (prefs.getBoolean("isTutorialDone", false)) {

                                Intent intent = new Intent(LSplashActivity.this, BMainActivity.class);
                                    startActivity(intent);

                            } else {
                                startActivity(new Intent(getApplicationContext(), LAppIntroActivity.class));
                            }
                            finish();

                    }
                }
            };
            // Uses the same two-second delay as scheduleLaunch, so a returning user waits as long
            // as on first launch.
            handler.postDelayed(launchRunnable, 2000);
        }
    }
}
