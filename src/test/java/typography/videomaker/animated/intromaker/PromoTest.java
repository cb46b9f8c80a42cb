/*
 * Drives the promotion screen LCustomAdsActivity under Robolectric in two ways. One test reaches
 * it by leaving the home screen after the ad list has been fetched. The other feeds JSON straight
 * to the static parseAds. Both depend on the static adList and on the "AdsShow" value in the
 * "MyAdsPrefs" prefs, so setUp empties the list before each test. Otherwise entries from an
 * earlier test would still be there.
 */
package typography.videomaker.animated.intromaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import typography.videomaker.animated.intromaker.adss.LCustomAdsActivity;

@RunWith(RobolectricTestRunner.class)
public class PromoTest {
    private Context app;

    @Before
    public void setUp() {
        AppDriver.startServer();
        app = RuntimeEnvironment.getApplication();
        // adList is static and outlives any one activity; the first test waits for exactly 2
        // entries and would misjudge leftover ones.
        LCustomAdsActivity.adList.clear();
    }

    @Test
    public void exitFromHome_promoPagesFetchedApps_tryNowExitBack() {
        // Seeded as "false" so the later assertion proves the fetch wrote "true" rather than
        // finding it already stored.
        app.getSharedPreferences("MyAdsPrefs", 0).edit().putString("AdsShow", "false").commit();
        BMainActivity home = AppDriver.launch(BMainActivity.class);
        AppDriver.clickText(home, "Start");
        AppDriver.next(home);
        AppDriver.runUntil(() -> LCustomAdsActivity.adList.size() == 2);
        assertEquals("true", app.getSharedPreferences("MyAdsPrefs", 0).getString("AdsShow", null));

        home.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.exit_yes).performClick();
        assertTrue(home.isFinishing());
        // Peeked rather than taken, so AppDriver.next can still launch it; the same intent is kept
        // to start a second promo instance at the end.
        Intent promoIntent = shadowOf(home).peekNextStartedActivity();
        LCustomAdsActivity promo = (LCustomAdsActivity) AppDriver.next(home);
        assertEquals(2, promo.pagerIndicator.getChildCount());
        ImageView image = promo.autoScrollPager.findViewById(R.id.imageView);
        AppDriver.runUntil(() -> image.getDrawable() != null && image.getDrawable().getIntrinsicWidth() > 48);

        // After 3100 ms the auto-scrolling pager is expected to have moved from page 0 to page 1,
        // so Try Now opens the second package's market link.
        AppDriver.run(3100);
        assertEquals(1, promo.autoScrollPager.getCurrentItem());
        promo.findViewById(R.id.trytonow).performClick();
        assertEquals("market://details?id=com.example.promo.two", shadowOf(promo).getNextStartedActivity().getDataString());
        promo.findViewById(R.id.exitapp).performClick();
        assertTrue(promo.isFinishing());

        // A fresh instance from the saved intent shows that back press both finishes the promo and
        // starts BMainActivity.
        LCustomAdsActivity again = AppDriver.launch(promoIntent);
        again.onBackPressed();
        assertTrue(again.isFinishing());
        assertEquals(BMainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void promoList_shortListGivesNoEntries_ownPackageTakenOut() {
        // parseAds is called here without launching the activity, so the static editor it writes
        // through is set first, bound to the same MyAdsPrefs read at the end.
        LCustomAdsActivity.prefsEditor = app.getSharedPreferences("MyAdsPrefs", 0).edit();
        // A one-element array yields an empty list.
        LCustomAdsActivity.parseAds("{\"Ads\":[\"false\"]}", app);
        assertTrue(LCustomAdsActivity.adList.isEmpty());
        LCustomAdsActivity empty = AppDriver.launch(LCustomAdsActivity.class);
        // With an empty list Try Now starts no activity.
        empty.findViewById(R.id.trytonow).performClick();
        assertNull(shadowOf(empty).getNextStartedActivity());

        // Of five elements, the first two ("true", "false") are not kept as packages and the app's
        // own package is dropped, leaving "a.b" and "c.d" in order; AdsShow reads "false"
        // afterwards.
        LCustomAdsActivity.parseAds("{\"Ads\":[\"true\",\"false\",\"a.b\",\"" + app.getPackageName() + "\",\"c.d\"]}", app);
        assertEquals(Arrays.asList("a.b", "c.d"), LCustomAdsActivity.adList);
        assertEquals("false", app.getSharedPreferences("MyAdsPrefs", 0).getString("AdsShow", null));
    }
}
