/*
 * Sets up process-wide services once, when the app process starts and before any activity runs. It
 * starts the Mobile Ads SDK, creates an app-open ad manager with the open ad unit string, and
 * configures and starts OneSignal push messaging.
 */
package typography.videomaker.animated.intromaker.support;

import android.app.Application;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.onesignal.OneSignal;

import app.delay.InitialDelay;
import typography.open.AppOpenManager;
import typography.videomaker.animated.intromaker.R;

public class MyApplications extends Application {


    @Override
    public void onCreate() {
        super.onCreate();
        // The completion listener is empty, so nothing waits for the ads SDK to finish starting.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus status) {
            }
        });
        new AppOpenManager(this, InitialDelay.defaultDelay, getString(R.string.Adx_Open), new AdRequest.Builder().build(), 1);
        OneSignal.Builder builder = OneSignal.startInit(this);
        builder.inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification);
        builder.unsubscribeWhenNotificationsAreDisabled(true);
        // The builder options above are applied by init(), so this call must stay last.
        builder.init();
    }
}
