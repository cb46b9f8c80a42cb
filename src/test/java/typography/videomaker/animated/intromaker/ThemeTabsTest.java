/*
 * Each test starts from storage prepared by setUp: the bundled trending.zip is unpacked under
 * bg_path and its trending_1 is copied as <category>_0 into every other category folder, so each
 * of the ten tabs has exactly one local theme. The download row in each tab is the served
 * <category>_1 (trending_2 for trending), named by the String overload of online. withContent
 * points the served themes at a temporary folder through the "stubs.server.content" system
 * property and always clears it afterwards. Tests walk the tabs in CATEGORIES order, with page and
 * tab selecting a tab and waiting for its rows, and online(list, row) telling a download tile by
 * its visible download icon.
 */
package typography.videomaker.animated.intromaker;

import static typography.videomaker.animated.intromaker.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.FullScreenContentCallback;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Iterator;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import app.ads.AdHelper;
import app.dialog.LoadingDialog;
import app.effect.grid.ChristmasThemesFragment;
import app.effect.grid.DiwaliThemesFragment;
import app.effect.grid.SuggestedThemesFragment;
import app.effect.grid.BirthdayThemesFragment;
import app.effect.grid.SpecialThemesFragment;
import app.effect.grid.NavratriThemesFragment;
import app.effect.grid.AnimatedThemesFragment;
import app.effect.grid.NewThemesFragment;
import app.effect.grid.NewYearThemesFragment;
import app.effect.grid.TrendingThemesFragment;
import app.effect.model.ThemeItem;
import app.ui.AppConstants;

/**
 * The theme categories screen: each tab lists the device's themes of its category, then the stand-in
 * server's new_list as download tiles; a download tile downloads and turns local; a local one opens
 * the preview.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1024dp")
public class ThemeTabsTest {
    /**
     * Category folder names in tab order; index i matches FRAGMENTS[i] and tab position i.
     */
    static final String[] CATEGORIES = {"trending", "new", "special", "suggested", "animated", "christmas", "diwali", "navratri", "newyear", "birthday"};
    /**
     * Expected page class for each tab position.
     */
    static final Class<?>[] FRAGMENTS = {TrendingThemesFragment.class, NewThemesFragment.class, SpecialThemesFragment.class, SuggestedThemesFragment.class,
            AnimatedThemesFragment.class, ChristmasThemesFragment.class, DiwaliThemesFragment.class, NavratriThemesFragment.class, NewYearThemesFragment.class, BirthdayThemesFragment.class};
    private SharedPreferences prefs;
    /**
     * The bg_path folder, holding one subfolder per category with one subfolder per theme.
     */
    private File bg;

    /** The device after the first start (bundled trending_1 copied out), plus one earlier download in every other category. */
    @Before
    public void setUp() throws IOException {
        AppDriver.startServer();
        AdHelper.interstitialAd = null;
        Context app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences("app_version_code", 0);
        AppConstants.initStorage(app, Environment.MEDIA_MOUNTED, prefs);
        // Stored in the same prefs as the storage paths, before any tab is opened.
        prefs.edit().putString("BASE_URL", "http://intro-api.example/IntroMaker/Intromaker.php?value=").commit();
        bg = new File(prefs.getString("bg_path", ""));
        try (ZipInputStream zip = new ZipInputStream(app.getAssets().open("data/trending.zip"))) {
            // Entries are recreated under bg as named, with directories made as they are met;
            // Files.copy reads the zip stream only to the end of the current entry.
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                File out = new File(bg, e.getName());
                if (e.isDirectory()) out.mkdirs();
                else Files.copy(zip, out.toPath());
            }
        }
        for (String category : CATEGORIES) {
            // trending is skipped because it already holds trending_1 from the archive.
            if (!category.equals("trending")) copyTheme(new File(bg, "trending/trending_1"), new File(bg, category + "/" + category + "_0"));
        }
    }

    /**
     * Copies only the top level of the folder; Files.copy throws if a target file already exists.
     */
    private static void copyTheme(File from, File to) throws IOException {
        to.mkdirs();
        for (File f : from.listFiles()) Files.copy(f.toPath(), new File(to, f.getName()).toPath());
    }

    private LStartupActivity home() {
        return AppDriver.launch(LStartupActivity.class);
    }

    /** Shows tab i, as a tap on its title does, and returns the page it shows. */
    private static Fragment page(LStartupActivity home, int i) {
        home.tabLayout.getTabAt(i).select();
        AppDriver.run(50);
        // The tag follows FragmentPagerAdapter's page naming, "android:switcher:<pager
        // id>:<position>", so the page is found without reaching into the adapter.
        return home.getSupportFragmentManager().findFragmentByTag("android:switcher:" + home.viewPager.getId() + ":" + i);
    }

    /** Shows tab i and waits until its list holds the given number of bound rows. */
    private RecyclerView tab(LStartupActivity home, int i, int rows) {
        RecyclerView list = page(home, i).getView().findViewById(R.id.rv_data);
        // Both the item count and the laid-out child count must equal rows, so getChildAt(row) is
        // valid once this returns.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows && list.getChildCount() == rows);
        return list;
    }

    private static boolean online(RecyclerView list, int row) {
        // A visible download icon marks a row whose theme is not yet on the device.
        return list.getChildAt(row).findViewById(R.id.iv_download).getVisibility() == View.VISIBLE;
    }

    @Test
    public void tabsShowTheirCategoryFragmentsInTitleOrder() {
        LStartupActivity home = home();
        // Ten tabs, each titled from tabTitles in the same order and backed by the page class at
        // the same index.
        assertEquals(10, home.tabLayout.getTabCount());
        for (int i = 0; i < 10; i++) {
            assertEquals(home.tabTitles[i], home.tabLayout.getTabAt(i).getText().toString());
            assertEquals(FRAGMENTS[i], page(home, i).getClass());
        }
    }

    @Test
    public void everyTabListsLocalThemesThenOnlineTilesWithThumbnails() {
        LStartupActivity home = home();
        for (int i = 0; i < 10; i++) {
            // Two rows per tab: the local <category>_0 (trending_1) first, then the download tile.
            RecyclerView list = tab(home, i, 2);
            assertFalse(CATEGORIES[i], online(list, 0));
            assertTrue(CATEGORIES[i], online(list, 1));
            ImageView thumb = list.getChildAt(1).findViewById(R.id.iv_thumb);
            // Waits for a drawable wider than 16 px on the download tile's thumbnail.
            waitFor(() -> thumb.getDrawable() != null && thumb.getDrawable().getIntrinsicWidth() > 16);
        }
    }

    private static String online(String category) {
        return category.equals("trending") ? "trending_2" : category + "_1";
    }

    @Test
    public void everyDownloadTileDownloadsUnzipsTurnsLocalAndShowsTheDownloadAd() {
        LStartupActivity home = home();
        for (int i = 0; i < 10; i++) {
            RecyclerView list = tab(home, i, 2);
            // Cleared per tab so the wait below sees the interstitial loaded for this download,
            // not one left from the previous tab.
            AdHelper.interstitialAd = null;
            list.getChildAt(1).findViewById(R.id.rlview).performClick();
            LoadingDialog progress = (LoadingDialog) ShadowDialog.getLatestDialog();
            assertTrue(progress.isShowing());
            waitFor(() -> AdHelper.interstitialAd != null);
            boolean[] shown = {false};
            // Attached while the download is still running, so the flag catches the ad that shows
            // after it completes.
            AdHelper.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdShowedFullScreenContent() {
                    shown[0] = true;
                }
            });
            waitFor(() -> !progress.isShowing());
            // The dialog closes only after reporting 100%.
            assertEquals("100%", progress.progressText.getText().toString());
            File theme = new File(bg, CATEGORIES[i] + "/" + online(CATEGORIES[i]));
            assertTrue(new File(theme, "data.json").isFile());
            // The theme is unpacked into its folder and the downloaded zip next to it is removed.
            assertFalse(new File(theme.getPath() + ".zip").exists());
            waitFor(() -> !online(list, 1));
            // A short run after the row turns local gives the download ad time to show.
            AppDriver.run(50);
            assertTrue(CATEGORIES[i], shown[0]);
        }
    }

    @Test
    public void everyLocalThemeOpensThePreviewWithItsConfig() throws Exception {
        LStartupActivity home = home();
        // First entry of trending_1's config list; every local theme is a copy of trending_1, so
        // every preview intent should carry these values.
        JSONObject config = new JSONObject(new String(Files.readAllBytes(new File(bg, "trending/trending_1/config.json").toPath()))).getJSONArray("list").getJSONObject(0);
        for (int i = 0; i < 10; i++) {
            tab(home, i, 2).getChildAt(0).findViewById(R.id.rlview).performClick();
            Intent preview = shadowOf(home).getNextStartedActivity();
            assertEquals(LPreviewActivity.class.getName(), preview.getComponent().getClassName());
            assertEquals(i == 0 ? "trending_1" : CATEGORIES[i] + "_0", preview.getStringExtra("subname"));
            assertFalse(preview.getBooleanExtra("isOnline", true));
            for (Iterator<String> keys = config.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // Each config key must arrive as a string extra of the same name, except
                // is_pos_change, which the intent carries under the key is_pos_chnage.
                assertEquals(key, config.getString(key), preview.getStringExtra(key.equals("is_pos_change") ? "is_pos_chnage" : key));
            }
        }
    }

    @Test
    public void bannerAndInterstitialRunThroughTheAdStandIn() {
        // Ads switched on with interstitial and banner ids before launch, so LStartupActivity
        // builds both.
        prefs.edit().putBoolean("ADX", true).putString("ADXINTERSTITIAL", "inter").putString("ADXBANNER", "banner").commit();
        LStartupActivity home = home();
        assertEquals(home.adContainer, home.bannerAd.getParent());
        AppDriver.run(50);
        assertTrue(home.interstitialAd.isLoaded());
        // The interstitial is loaded after 50 ms, with the loading view up; once the view closes,
        // the ad has shown and no longer reports loaded.
        assertTrue(home.adLoadingView.isShowing());
        waitFor(() -> !home.adLoadingView.isShowing());
        assertFalse(home.interstitialAd.isLoaded());
    }

    @Test
    public void entriesThatAreNoThemeLeaveTheOtherThemesListed() throws IOException {
        // Every category gets three empty zips and three folders whose config.json lists one empty
        // object; each tab must still show exactly the real local theme first and the download
        // tile second, so none of these entries is listed.
        for (String category : CATEGORIES) {
            File folder = new File(bg, category);
            for (String name : new String[] {"a", "m", "z"}) {
                Files.writeString(new File(folder, name + ".zip").toPath(), "");
                File broken = new File(folder, category + "_" + name);
                broken.mkdirs();
                Files.writeString(new File(broken, "config.json").toPath(), "{\"list\":[{}]}");
            }
        }
        LStartupActivity home = home();
        for (int i = 0; i < 10; i++) {
            assertFalse(CATEGORIES[i], online(tab(home, i, 2), 0));
        }
    }

    @Test
    public void newListEntriesAlreadyOnTheDeviceAreSkipped() throws IOException {
        // Each category's served theme is already on the device, and the served content also
        // offers <category>_8, so each tab should show two local rows and only _8 as a download
        // tile.
        Path content = Files.createTempDirectory("content");
        for (String category : CATEGORIES) {
            // The default served themes are read from the project's stubs folder, relative to the
            // working directory.
            File served = new File("stubs/server/content/themes/" + category + "/" + online(category));
            copyTheme(served, new File(bg, category + "/" + online(category)));
            copyTheme(served, content.resolve("themes/" + category + "/" + online(category)).toFile());
            copyTheme(served, content.resolve("themes/" + category + "/" + category + "_8").toFile());
        }
        withContent(content, () -> {
            LStartupActivity home = home();
            for (int i = 0; i < 10; i++) {
                RecyclerView list = tab(home, i, 3);
                assertFalse(online(list, 0) || online(list, 1));
                assertTrue(online(list, 2));
            }
        });
    }

    /** Runs the test body against a copy of the server's content with extra themes, removed again after. */
    private void withContent(Path content, Runnable body) {
        System.setProperty("stubs.server.content", content.toString());
        try {
            body.run();
        } finally {
            // Cleared in finally so a failing body does not leave later tests pointed at the
            // temporary content.
            System.clearProperty("stubs.server.content");
        }
    }

    @Test
    public void zipEntriesLeavingTheThemeFolderAreRefused() throws IOException {
        Path content = Files.createTempDirectory("content");
        for (String category : CATEGORIES) {
            Files.createDirectories(content.resolve("themes/" + category));
            // Each served _9.zip holds a valid config plus an entry that, taken from inside the
            // category folder, would land beside bg.
            try (ZipOutputStream zip = new ZipOutputStream(Files.newOutputStream(content.resolve("themes/" + category + "/" + category + "_9.zip")))) {
                zip.putNextEntry(new ZipEntry(category + "_9/config.json"));
                zip.write(Files.readAllBytes(new File(bg, "trending/trending_1/config.json").toPath()));
                zip.putNextEntry(new ZipEntry("../../escaped.txt"));
            }
        }
        withContent(content, () -> {
            LStartupActivity home = home();
            for (int i = 0; i < 10; i++) {
                RecyclerView list = tab(home, i, 2);
                list.getChildAt(1).findViewById(R.id.rlview).performClick();
                Dialog progress = ShadowDialog.getLatestDialog();
                waitFor(() -> !progress.isShowing());
                // No tab may write the climbing entry.
                assertFalse(CATEGORIES[i], new File(bg.getParentFile(), "escaped.txt").exists());
                if (i == 2 || i == 6) {
                    // these two tabs' own code refuses the whole archive
                    assertFalse(new File(bg, CATEGORIES[i] + "/" + CATEGORIES[i] + "_9.zip").exists());
                    assertFalse(new File(bg, CATEGORIES[i] + "/" + CATEGORIES[i] + "_9").exists());
                    assertTrue(online(list, 1));
                }
            }
        });
    }

    @Test
    public void onlineNamesWithPathPartsStartNoDownload() throws Exception {
        LStartupActivity home = home();
        for (int i = 0; i < 10; i++) {
            View tile = tab(home, i, 2).getChildAt(1).findViewById(R.id.rlview);
            View.OnClickListener click = shadowOf(tile).getOnClickListener();
            // Finds the clicked item among the listener's public ThemeItem fields and gives it a
            // thumbImg with ../ parts; the click must then open no dialog and write no escaped.zip
            // above bg.
            for (Field f : click.getClass().getFields()) {
                if (f.getType() == ThemeItem.class) ((ThemeItem) f.get(click)).thumbImg = "../../escaped";
            }
            // Compared by identity after the click: a different latest dialog would mean a
            // download had started.
            Dialog before = ShadowDialog.getLatestDialog();
            tile.performClick();
            AppDriver.run(200);
            assertSame(CATEGORIES[i], before, ShadowDialog.getLatestDialog());
            assertFalse(new File(bg.getParentFile(), "escaped.zip").exists());
        }
    }

    @Test
    public void aFailedDownloadLeavesNoZipAndClosesTheDialog() throws IOException {
        Path content = Files.createTempDirectory("content");
        for (String category : CATEGORIES) {
            copyTheme(new File(bg, "trending/trending_1"), content.resolve("themes/" + category + "/" + category + "_9").toFile());
        }
        withContent(content, () -> {
            LStartupActivity home = home();
            for (int i = 0; i < 10; i++) {
                RecyclerView list = tab(home, i, 2);
                // The served theme is deleted after the list has loaded, so the tile is still
                // offered but its download fails.
                File gone = content.resolve("themes/" + CATEGORIES[i] + "/" + CATEGORIES[i] + "_9").toFile();
                for (File f : gone.listFiles()) f.delete();
                gone.delete();
                list.getChildAt(1).findViewById(R.id.rlview).performClick();
                Dialog progress = ShadowDialog.getLatestDialog();
                assertTrue(progress.isShowing());
                waitFor(() -> !progress.isShowing());
                // The failure leaves no zip in the category folder, and the row stays a download
                // tile.
                assertFalse(new File(bg, CATEGORIES[i] + "/" + CATEGORIES[i] + "_9.zip").exists());
                assertTrue(online(list, 1));
            }
        });
    }
}
