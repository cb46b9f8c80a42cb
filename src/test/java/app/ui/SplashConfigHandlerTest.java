/*
 * Feeds SplashConfigHandler reply bodies directly and checks what it stores in the
 * "app_version_code" preferences and which screen comes next. setUp launches the splash with no
 * active network, then drains the start the launch caused, so later checks see only what the reply
 * triggers.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

import typography.videomaker.animated.intromaker.AppDriver;
import typography.videomaker.animated.intromaker.LSplashActivity;
import typography.videomaker.animated.intromaker.R;
import typography.videomaker.animated.intromaker.tutorial.LAppIntroActivity;

@RunWith(RobolectricTestRunner.class)
public class SplashConfigHandlerTest {
    private LSplashActivity splash;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        splash = AppDriver.launch(LSplashActivity.class);
        // Consumes the intent started during launch.
        shadowOf(splash).getNextStartedActivity();
        prefs = app.getSharedPreferences("app_version_code", 0);
    }

    private void reply(String body) {
        // Status 200 with null headers and the body as UTF-8 bytes.
        new SplashConfigHandler(splash).onSuccess(200, null, body.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void entriesAreReadByPosition_emptyEntriesStoreDefaults() {
        // Entries are split on "%", and the asserts show they are read by position, not by key. An
        // empty value stores false, "yes" is not true, the leading space of " open-unit" is kept,
        // and the empty slot between "%%" stores the banner default string. ISADXINSPLASH, absent,
        // is stored as false.
        reply("ADX: true%ISAPLASH:%ONCREATE:yes%ADXAPPOPEN: open-unit%%ADXINTERSTITIAL:inter%ADXNATIVE:native");
        assertTrue(prefs.getBoolean("ADX", false));
        assertFalse(prefs.getBoolean("ISAPLASH", true));
        assertFalse(prefs.getBoolean("ONCREATE", true));
        assertEquals(" open-unit", prefs.getString("ADXAPPOPEN", null));
        assertEquals(splash.getString(R.string.Adx_Banner), prefs.getString("ADXBANNER", null));
        assertEquals("inter", prefs.getString("ADXINTERSTITIAL", null));
        assertEquals("native", prefs.getString("ADXNATIVE", null));
        assertFalse(prefs.getBoolean("ISADXINSPLASH", true));
    }

    @Test
    public void shortReply_storesNothingAndStillLaunches() {
        // Two entries are too few to read; nothing is stored, yet the splash still goes on to the
        // app intro.
        reply("ADX:true%ISAPLASH:true");
        assertFalse(prefs.contains("ISAPLASH"));
        assertTrue(AppDriver.next(splash) instanceof LAppIntroActivity);
    }
}
