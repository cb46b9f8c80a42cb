/*
 * Covers the saved-videos list LSavedListActivity and the preview LVideoPreviewActivity opened
 * from it, using real H.264 files that saveVideo writes into the folder prepareStorage records as
 * "save_path". Each test reaches the list from the home screen's "My Videos" button through
 * myVideos, which also lays the RecyclerView out so its rows exist as views. The preview test
 * follows one file from the list click through playback, sending to an installed app or a chooser
 * via the app's FileProvider, deletion, and the result handed back to the list, which then shows
 * itself empty. prepareStorage and saveVideo are package-private statics also used by
 * ShareScreenTest.
 */
package typography.videomaker.animated.intromaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.core.content.FileProvider;

import org.jcodec.api.android.AndroidSequenceEncoder;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

import app.ui.AppConstants;

@RunWith(RobolectricTestRunner.class)
public class SavedVideosTest {
    private Context app;
    private File saveDir;

    @Before
    public void setUp() throws Exception {
        AppDriver.startServer();
        app = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = prepareStorage(app);
        // The folder tests write videos into for the list to find.
        saveDir = new File(prefs.getString("save_path", ""));
    }

    /**
     * Stores the app's folders and turns the ad flag on. FileProvider keeps its roots in a static
     * cache, and each test has other folders: it reads them afresh.
     */
    static SharedPreferences prepareStorage(Context app) throws Exception {
        // The "app_version_code" prefs file receives the folder paths from initStorage and the ADX
        // ad flag; callers read save_path from the returned prefs.
        SharedPreferences prefs = app.getSharedPreferences("app_version_code", 0);
        AppConstants.initStorage(app, Environment.MEDIA_MOUNTED, prefs);
        prefs.edit().putBoolean("ADX", true).commit();
        // The field is private, hence the reflection; clearing the existing map leaves
        // FileProvider with no cached roots, so the next lookup builds them from this test's
        // folders.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        return prefs;
    }

    /** A real two-frame H.264 video, as the editor saves one. */
    static File saveVideo(File dir, String name) throws Exception {
        File file = new File(dir, name);
        // At 30 frames per second, two identical blank 32×32 frames make a two-frame clip.
        AndroidSequenceEncoder encoder = AndroidSequenceEncoder.createSequenceEncoder(file, 30);
        Bitmap frame = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
        encoder.encodeImage(frame);
        encoder.encodeImage(frame);
        // finish completes the file; the list, the players and the share intents below only see it
        // after this call.
        encoder.finish();
        return file;
    }

    private LSavedListActivity myVideos() {
        BMainActivity home = AppDriver.launch(BMainActivity.class);
        // Lets the home screen's startup work run for 100 ms before the button is clicked.
        AppDriver.run(100);
        AppDriver.clickText(home, "My Videos");
        LSavedListActivity list = (LSavedListActivity) AppDriver.next(home);
        // The adapter is only set once the list screen has loaded the folder, so the test waits
        // for it instead of reading it at once.
        AppDriver.runUntil(() -> list.adapter != null);
        // An explicit measure and layout at 720×1280 makes the RecyclerView create the row views
        // that later getChildAt calls read.
        list.recyclerView.measure(0, 0);
        list.recyclerView.layout(0, 0, 720, 1280);
        return list;
    }

    @Test
    public void myVideos_gridOfSavedVideosWithThumbnails_bannerAndInterstitial() throws Exception {
        saveVideo(saveDir, "Moviefontz_1.mp4");
        saveVideo(saveDir, "Moviefontz_2.mp4");
        // The host's retriever decodes nothing: it hands Glide this frame for any video it opens.
        DataSource.setFileDescriptorTransform((fd, offset) -> "saved video");
        Bitmap thumb = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        thumb.eraseColor(Color.BLUE);
        // The same blue 8×8 bitmap is registered at times -1, 0 and 1, so a frame request at any
        // of these times gets it.
        for (long time : new long[]{-1, 0, 1}) {
            ShadowMediaMetadataRetriever.addFrame(DataSource.toDataSource("saved video"), time, thumb);
        }
        LSavedListActivity list = myVideos();

        assertEquals(2, list.adapter.getItemCount());
        assertEquals(View.GONE, list.noVideosText.getVisibility());
        ImageView cell = list.recyclerView.getChildAt(0).findViewById(R.id.iv_vids);
        // The first cell's thumbnail is set asynchronously, so the test waits for a drawable to
        // appear.
        AppDriver.runUntil(() -> cell.getDrawable() != null);
        FrameLayout banner = list.findViewById(R.id.Admob_banner);
        // Exactly one view is placed in the banner container.
        assertEquals(1, banner.getChildCount());
        // The interstitial loads, the wait dialog shows, and 2 s later the ad shows and it closes.
        assertTrue(list.adLoadingDialog.isShowing());
        // 2100 ms covers the 2 s delay with a small margin.
        AppDriver.run(2100);
        assertFalse(list.adLoadingDialog.isShowing());
        // Once shown, the interstitial no longer reports itself loaded.
        assertFalse(list.interstitialAd.isLoaded());
    }

    @Test
    public void emptySaveFolder_showsNoVideos() {
        LSavedListActivity list = myVideos();
        // With nothing saved, the adapter is empty and the "no videos" text is shown instead of
        // being hidden.
        assertEquals(0, list.adapter.getItemCount());
        assertEquals(View.VISIBLE, list.noVideosText.getVisibility());
    }

    @Test
    public void preview_playsSendsToAppsOrChooser_deleteRemovesItFromTheList() throws Exception {
        File video = saveVideo(saveDir, "Moviefontz_1.mp4");
        LSavedListActivity list = myVideos();
        list.recyclerView.getChildAt(0).findViewById(R.id.rl_lay_vids).performClick();
        // The row click starts the preview for a result; that intent is kept so the preview's
        // result can be handed back to the list after the delete.
        Intent open = shadowOf(list).peekNextStartedActivityForResult().intent;
        LVideoPreviewActivity preview = (LVideoPreviewActivity) AppDriver.next(list);
        assertEquals(video.getAbsolutePath(), preview.filePath);
        ShadowVideoView player = shadowOf((VideoView) preview.findViewById(R.id.vv_videoview));
        assertEquals(video.getAbsolutePath(), player.getVideoURIString());
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());

        // WhatsApp installed: sent straight to it; Facebook missing: the chooser instead.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.whatsapp");
        // Registering a launcher activity for com.whatsapp makes getLaunchIntentForPackage return
        // an intent, which the assertion confirms before the share button is tapped.
        ComponentName whatsapp = new ComponentName("com.whatsapp", "com.whatsapp.Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(whatsapp);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(whatsapp, new IntentFilter(Intent.ACTION_MAIN) {{
            addCategory(Intent.CATEGORY_LAUNCHER);
        }});
        assertNotNull(app.getPackageManager().getLaunchIntentForPackage("com.whatsapp"));
        preview.findViewById(R.id.ivbtn_whatsapp).performClick();
        Intent sent = shadowOf(preview).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.whatsapp", sent.getPackage());
        assertEquals("video/*", sent.getType());
        Uri stream = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        // The shared stream is a content URI under the app's FileProvider authority, not a plain
        // file path.
        assertEquals(app.getPackageName() + ".fileprovider", stream.getAuthority());
        // No Facebook activity is registered, so the same stream goes out wrapped in a chooser
        // intent.
        preview.findViewById(R.id.ivbtn_facebook).performClick();
        Intent chooser = shadowOf(preview).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent inner = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(stream, inner.getParcelableExtra(Intent.EXTRA_STREAM));

        preview.findViewById(R.id.iv_delete).performClick();
        // Confirming the delete dialog removes the file and finishes the preview.
        ShadowDialog.getLatestDialog().findViewById(R.id.exit_yes).performClick();
        assertFalse(video.exists());
        assertTrue(preview.isFinishing());
        // Robolectric does not return results on its own, so RESULT_OK is delivered by hand; the
        // list then shows no items and the empty text.
        shadowOf(list).receiveResult(open, Activity.RESULT_OK, null);
        assertEquals(0, list.adapter.getItemCount());
        assertEquals(View.VISIBLE, list.noVideosText.getVisibility());
    }

    @Test
    public void cancelledDelete_keepsTheVideo_backLeavesPreview_homeLeavesList() throws Exception {
        // Cancelling the delete keeps both the file and the preview; back then finishes only the
        // preview, while home finishes the preview and the list as well.
        File video = saveVideo(saveDir, "Moviefontz_1.mp4");
        LSavedListActivity list = myVideos();
        list.recyclerView.getChildAt(0).findViewById(R.id.rl_lay_vids).performClick();
        LVideoPreviewActivity preview = (LVideoPreviewActivity) AppDriver.next(list);
        preview.findViewById(R.id.iv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.exit_no).performClick();
        assertTrue(video.exists());
        assertFalse(preview.isFinishing());
        preview.findViewById(R.id.ivback).performClick();
        assertTrue(preview.isFinishing());
        assertFalse(list.isFinishing());
        preview.findViewById(R.id.iv_home).performClick();
        assertTrue(preview.isFinishing());
        assertTrue(list.isFinishing());
    }
}
