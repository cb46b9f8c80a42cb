/*
 * Tests the home screen under Robolectric. It covers the native ad placeholder, Start and My
 * Videos with and without ads, and the startup interstitial enabled by the ONCREATE flag. It also
 * covers the exit dialog, the More panel, the privacy page online and offline, and the rate and
 * share intents. Every test starts the AppDriver server and builds a fresh home screen through
 * home(). Preferences are written before home() is called, so the screen reads them when it is
 * created.
 */
package typography.videomaker.animated.intromaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private Context app;
    /**
     * Same preferences file the other tests use, here holding the ONCREATE flag.
     */
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        AppDriver.startServer();
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences("app_version_code", 0);
    }

    /**
     * Launches home and runs 100 ms so the first ad loads can complete before assertions.
     */
    private BMainActivity home() {
        BMainActivity home = AppDriver.launch(BMainActivity.class);
        AppDriver.run(100);
        return home;
    }

    @Test
    public void nativeAdFillsPlaceholder() {
        FrameLayout placeholder = home().findViewById(R.id.fl_adplaceholder);
        // Exactly one child, the native ad view inflated into the placeholder.
        assertEquals(1, placeholder.getChildCount());
        assertTrue(placeholder.getChildAt(0) instanceof UnifiedNativeAdView);
    }

    @Test
    public void withoutAds_startAndMyVideosOpenTheirScreensDirectly() {
        // The string "false" under AdsShow in MyAdsPrefs turns ads off. It is committed before
        // launch so home reads it.
        app.getSharedPreferences("MyAdsPrefs", 0).edit().putString("AdsShow", "false").commit();
        BMainActivity home = home();
        AppDriver.clickText(home, "Start");
        // next returns the activity the click started, with no interstitial in between.
        assertTrue(AppDriver.next(home) instanceof LStartupActivity);
        AppDriver.clickText(home, "My Videos");
        assertTrue(AppDriver.next(home) instanceof LSavedListActivity);
    }

    @Test
    public void start_showsLoadedInterstitialAfterWaitThenOpensThemes() {
        BMainActivity home = home();
        AppDriver.clickText(home, "Start");
        // The wait dialog shows at once after Start, before any ad.
        assertTrue(home.waitDialog.isShowing());
        // After 1900 ms the ad has loaded but home has not moved on. Once the themes screen opens,
        // the ad reports not loaded and the wait dialog is gone.
        AppDriver.run(1900);
        assertTrue(home.interstitial.isLoaded());
        assertTrue(AppDriver.next(home) instanceof LStartupActivity);
        assertFalse(home.interstitial.isLoaded());
        assertFalse(home.waitDialog.isShowing());
    }

    @Test
    public void adOnCreate_showsPrimaryInterstitialAfterWait() {
        // With ONCREATE true, home shows the wait dialog and its primary interstitial as soon as
        // it launches.
        prefs.edit().putBoolean("ONCREATE", true).commit();
        BMainActivity home = home();
        assertTrue(home.waitDialog.isShowing());
        assertTrue(home.primaryInterstitial.isLoaded());
        // After 2100 ms the primary ad is no longer loaded and the dialog is closed. My Videos
        // then works as normal.
        AppDriver.run(2100);
        assertFalse(home.primaryInterstitial.isLoaded());
        assertFalse(home.waitDialog.isShowing());
        AppDriver.clickText(home, "My Videos");
        assertTrue(AppDriver.next(home) instanceof LSavedListActivity);
    }

    @Test
    public void back_exitDialogNoStaysYesEndsTask() {
        BMainActivity home = home();
        // Back opens the exit dialog. No closes it and keeps home running.
        home.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        exit.findViewById(R.id.exit_no).performClick();
        assertFalse(exit.isShowing());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        // A second back shows a new dialog, so it is fetched again before Yes is tapped, which
        // finishes home.
        ShadowDialog.getLatestDialog().findViewById(R.id.exit_yes).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void more_togglesPolicyPanel() {
        BMainActivity home = home();
        View panel = home.findViewById(R.id.policy_layout);
        // The first tap on More shows the policy panel and hides the bottom text. The second tap
        // hides the panel again.
        home.findViewById(R.id.bottom_more).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.bottom_text).getVisibility());
        home.findViewById(R.id.bottom_more).performClick();
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void policy_loadsPageOnlineAndBundledCopyOffline() {
        BMainActivity home = home();
        home.findViewById(R.id.bottom_policy).performClick();
        LPrivacyPolicyActivity policy = (LPrivacyPolicyActivity) AppDriver.next(home);
        // While online, the policy screen loads the remote page.
        assertEquals("https://policy.example/privacy-policy.html", shadowOf(policy.webView).getLastLoadedUrl());

        // A null active network makes a freshly launched policy screen treat the device as
        // offline, so it loads the bundled asset copy instead.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        LPrivacyPolicyActivity offline = AppDriver.launch(LPrivacyPolicyActivity.class);
        assertEquals("file:///android_asset/Privacypolicy.html", shadowOf(offline.webView).getLastLoadedUrl());
    }

    @Test
    public void rateAndShare_sendTheirIntents() {
        BMainActivity home = home();
        home.findViewById(R.id.bottom_rate).performClick();
        Intent rate = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // Rate opens the store page for this app's own package.
        assertEquals("market://details?id=" + app.getPackageName(), rate.getDataString());

        home.findViewById(R.id.bottom_Share).performClick();
        // Share sends a chooser. The real SEND intent sits in its EXTRA_INTENT, and the text
        // carries the package name.
        Intent chooser = shadowOf(home).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertNotNull(share);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(app.getPackageName()));
    }
}
