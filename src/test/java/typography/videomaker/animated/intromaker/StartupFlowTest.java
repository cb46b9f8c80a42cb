/*
 * Follows the launches that start at LSplashActivity. Online, the splash stores ad settings in the
 * "app_version_code" prefs. On first start it then goes through the LAppIntroActivity tutorial and
 * LCopyDataActivity, which unpacks themes under root_path, before reaching BMainActivity. setUp
 * clears the static AdHelper.interstitialAd so a test can wait for its own launch to set it.
 * Offline, the splash waits about two seconds and goes to the tutorial without storing ADX; once
 * isTutorialDone is set, it loads an interstitial that shows after BMainActivity opens.
 */
package typography.videomaker.animated.intromaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Environment;

import com.google.android.gms.ads.FullScreenContentCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.ads.AdHelper;
import app.ui.AppConstants;
import typography.videomaker.animated.intromaker.support.MyApplications;
import typography.videomaker.animated.intromaker.tutorial.LAppIntroActivity;
import typography.videomaker.animated.intromaker.tutorial.LCopyDataActivity;

@RunWith(RobolectricTestRunner.class)
public class StartupFlowTest {
    private Context app;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        AppDriver.startServer();
        AdHelper.interstitialAd = null;
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences("app_version_code", 0);
    }

    @Test
    public void firstStartOnline_storesConfig_tutorialDone_copiesThemes_opensHome() {
        assertTrue(app instanceof MyApplications);
        Activity splash = AppDriver.launch(LSplashActivity.class);
        Activity intro = AppDriver.next(splash);
        // Values stored from the online config: ads on, the interstitial id, and the splash-ad
        // flag off.
        assertTrue(prefs.getBoolean("ADX", false));
        assertEquals("ca-app-pub-inter", prefs.getString("ADXINTERSTITIAL", null));
        assertFalse(prefs.getBoolean("ISADXINSPLASH", true));
        // A positive lastTime under appOpenAdsManager shows that a timestamp was recorded during
        // the first start.
        assertTrue(app.getSharedPreferences("appOpenAdsManager", 0).getLong("lastTime", 0) > 0);

        assertTrue(intro instanceof LAppIntroActivity);
        intro.findViewById(com.github.paolorotolo.appintro.R.id.done).performClick();
        assertTrue(prefs.getBoolean("isTutorialDone", false));
        Activity copy = AppDriver.next(intro);
        assertTrue(copy instanceof LCopyDataActivity);

        Activity home = AppDriver.next(copy);
        assertTrue(home instanceof BMainActivity);
        File root = new File(prefs.getString("root_path", ""));
        assertTrue(new File(root, "trending/trending_1/config.json").isFile());
        // Only folders remain directly in root, so no archive or other plain file is left at the
        // top level after copying.
        assertEquals(0, root.listFiles(file -> file.isFile()).length);
    }

    @Test
    public void dataCopy_writesNoArchiveEntryOutsideTheRootFolder() throws IOException {
        AppConstants.initStorage(app, Environment.MEDIA_MOUNTED, prefs);
        File root = new File(prefs.getString("root_path", ""));
        root.mkdirs();
        // An extra archive in root with two empty entries, one whose name climbs to root's parent;
        // the copy step must keep the normal entry and write nothing above root.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(root, "extra.zip")))) {
            zip.putNextEntry(new ZipEntry("../escaped.txt"));
            zip.putNextEntry(new ZipEntry("extra/kept.txt"));
        }
        assertTrue(AppDriver.next(AppDriver.launch(LCopyDataActivity.class)) instanceof BMainActivity);
        assertFalse(new File(root.getParentFile(), "escaped.txt").exists());
        assertTrue(new File(root, "extra/kept.txt").isFile());
        assertTrue(new File(root, "trending/trending_1/config.json").isFile());
    }

    @Test
    public void firstStartOffline_launchesTutorialAfterTwoSecondsWithoutRequest() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline to the splash.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Activity splash = AppDriver.launch(LSplashActivity.class);
        // Nothing has started at 1900 ms; next then runs on until the tutorial starts.
        AppDriver.run(1900);
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(AppDriver.next(splash) instanceof LAppIntroActivity);
        assertFalse(prefs.contains("ADX"));
    }

    @Test
    public void laterStart_showsSplashInterstitialOnTheWayHome() {
        // With the tutorial marked done, the splash is expected to set ISADXINSPLASH and load an
        // interstitial instead of opening the intro.
        prefs.edit().putBoolean("isTutorialDone", true).commit();
        Activity splash = AppDriver.launch(LSplashActivity.class);
        AppDriver.runUntil(() -> AdHelper.interstitialAd != null);
        assertTrue(prefs.getBoolean("ISADXINSPLASH", false));
        boolean[] shown = {false};
        // The callback is attached before the splash moves on, so the flag records the ad
        // appearing once BMainActivity is up.
        AdHelper.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                shown[0] = true;
            }
        });
        assertTrue(AppDriver.next(splash) instanceof BMainActivity);
        AppDriver.run(100);
        assertTrue(shown[0]);
    }
}
