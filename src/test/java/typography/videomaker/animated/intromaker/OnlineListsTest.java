/*
 * Tests the online GIF and background lists and the wallpaper screen against the server AppDriver
 * starts. The GIF list shows ten items and loads the rest on scroll. Downloads show a progress
 * dialog and write into the storage folders, and a downloaded item is left out when the list is
 * opened again. withoutServerFiles points the system property stubs.server.content at an empty
 * temp folder during one action, so downloads fail. The tests then check that nothing was saved.
 */
package typography.videomaker.animated.intromaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import app.ui.AppConstants;
import typography.pixaapi.activities.DisplayActivity;
import typography.pixaapi.activities.Pixawall;

/** Online GIFs and backgrounds from the stand-in server's lists: paging, download with progress, a lost file. */
@RunWith(RobolectricTestRunner.class)
public class OnlineListsTest {
    /**
     * Holds the storage paths written by initStorage, read back to find downloaded files.
     */
    SharedPreferences prefs;

    @Before
    public void setUp() {
        AppDriver.startServer();
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("app_version_code", 0);
        AppConstants.initStorage(RuntimeEnvironment.getApplication(), Environment.MEDIA_MOUNTED, prefs);
        // gifThumbs is static, so it is cleared here to keep one test's downloads from leaking
        // into the next.
        AppConstants.gifThumbs.clear();
    }

    /**
     * Waits for the first items to show, then 1100 ms more for the initial load to finish.
     */
    LOnline_Gifs_Activity openList() {
        LOnline_Gifs_Activity gifs = AppDriver.launch(LOnline_Gifs_Activity.class);
        AppDriver.runUntil(() -> !gifs.displayedItems.isEmpty());
        AppDriver.run(1100);
        return gifs;
    }

    @Test
    public void listShowsTenAndTheRestOnScroll() {
        LOnline_Gifs_Activity gifs = openList();
        // The server lists 12 GIFs; only the first page of 10 is shown.
        assertEquals(12, gifs.allItems.size());
        assertEquals(10, gifs.displayedItems.size());
        RecyclerView grid = gifs.findViewById(R.id.gv_fonts);
        // Scrolling far past the end asks for the next page. After 1500 ms all 12 are shown and
        // reachedEnd is set.
        grid.scrollBy(0, 100000);
        AppDriver.run(1500);
        assertEquals(12, gifs.displayedItems.size());
        assertTrue(gifs.reachedEnd);
    }

    /** Runs the action while the server has lost its files. */
    static void withoutServerFiles(Runnable action) throws Exception {
        // The previous value is saved so the finally block can put it back, even when an assertion
        // inside the action throws.
        String content = System.getProperty("stubs.server.content");
        System.setProperty("stubs.server.content", Files.createTempDirectory("empty").toString());
        try {
            action.run();
        } finally {
            // If the property was never set it is cleared, because System.setProperty rejects a
            // null value.
            if (content == null) {
                System.clearProperty("stubs.server.content");
            } else {
                System.setProperty("stubs.server.content", content);
            }
        }
    }

    @Test
    public void failedWallpaperDownloadTellsTheUserAndSetsNothing() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // imageSelected is a static flag, reset so an earlier test cannot leave it true.
        DisplayActivity.imageSelected = false;
        DisplayActivity display = AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), DisplayActivity.class).putExtra("JSONObject", "nature"));
        RecyclerView list = display.findViewById(R.id.bs_image_picker_rv);
        AppDriver.runUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        // The screen's loading cover (the cards hold views of the same id).
        View loading = ((ViewGroup) display.findViewById(R.id.main_coordinator_layout)).getChildAt(1);
        withoutServerFiles(() -> {
            list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image_bg_set_btn).performClick();
            // The cover shows as soon as the set button is tapped and hides once the failed
            // download ends.
            assertEquals(View.VISIBLE, loading.getVisibility());
            AppDriver.runUntil(() -> loading.getVisibility() == View.GONE);
        });
        assertEquals("Something went wrong , Please try again", ShadowToast.getTextOfLatestToast());
        display.onBackPressed();
        // Result code 0 is RESULT_CANCELED, so no wallpaper is handed back.
        assertEquals(0, shadowOf(display).getResultCode());
    }

    @Test
    public void failedDownloadLeavesNoFile() throws Exception {
        LOnline_Gifs_Activity gifs = openList();
        // The server no longer has the file when the user taps it.
        withoutServerFiles(() -> {
            ((RecyclerView) gifs.findViewById(R.id.gv_fonts)).findViewHolderForAdapterPosition(1).itemView.performClick();
            // Position 1 is the gif_02.gif entry checked after the failure.
            Dialog progress = ShadowDialog.getLatestDialog();
            AppDriver.runUntil(() -> !progress.isShowing());
        });
        // A failed download leaves no partial file and no thumbnail. The item stays downloadable
        // so it can be tapped again.
        assertFalse(new File(prefs.getString("animated_path", ""), "gif_02.gif").exists());
        assertTrue(AppConstants.gifThumbs.isEmpty());
        assertTrue(gifs.displayedItems.get(1).downloadable);
    }

    @Test
    public void onlineBackgroundFromBackgroundScreenDownloadsIntoItsFolder() {
        Pixawall pixawall = AppDriver.launch(Pixawall.class);
        AppDriver.clickText(pixawall, "Online");
        LOnline_BGs_Activity bgs = (LOnline_BGs_Activity) AppDriver.next(pixawall);
        // Three backgrounds are listed, and 1100 ms more lets the list finish loading.
        AppDriver.runUntil(() -> bgs.displayedList.size() == 3);
        AppDriver.run(1100);
        ((RecyclerView) bgs.findViewById(R.id.rv_bgs)).findViewHolderForAdapterPosition(0).itemView.performClick();
        // Tapping the first background opens the download progress dialog.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        AppDriver.runUntil(() -> !progress.isShowing());

        File folder = new File(prefs.getString("only_bg_path", ""));
        // The image must be non-empty, and its thumbnail must be written beside it in
        // only_bg_path.
        assertTrue(new File(folder, "bg_01.png").length() > 0 && new File(folder, "bg_01_thumb.png").exists());
        assertEquals(100, (int) bgs.downloadProgressBar.getProgress());
        // Progress ends at 100 and the item is no longer offered for download. Back then returns
        // RESULT_OK.
        assertFalse(bgs.displayedList.get(0).downloadable);
        bgs.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(bgs).getResultCode());
        // Opened again, the list leaves out the background now on the device.
        LOnline_BGs_Activity again = AppDriver.launch(LOnline_BGs_Activity.class);
        // The list is read once the screen reports loading finished.
        AppDriver.runUntil(() -> !again.loading);
        // Two of the three backgrounds remain, and bg_01.png is not first because it is already on
        // the device.
        assertEquals(2, again.bgList.size());
        assertFalse(again.bgList.get(0).name.endsWith("bg_01.png"));
    }

    @Test
    public void downloadedGifIsNotListedAgain() {
        LOnline_Gifs_Activity gifs = openList();
        ((RecyclerView) gifs.findViewById(R.id.gv_fonts)).findViewHolderForAdapterPosition(0).itemView.performClick();
        // Tapping position 0 downloads gif_01.gif; the wait ends when its progress dialog closes.
        Dialog progress = ShadowDialog.getLatestDialog();
        AppDriver.runUntil(() -> !progress.isShowing());
        LOnline_Gifs_Activity again = openList();
        // Reopened, the list has 11 of the 12 entries, with the downloaded GIF left out.
        assertEquals(11, again.allItems.size());
        assertFalse(again.allItems.get(0).name.endsWith("gif_01.gif"));
    }
}
