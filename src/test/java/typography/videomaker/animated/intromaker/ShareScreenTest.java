/*
 * Checks LShareActivity, the screen launched with a "filePath" extra once a video is rendered. It
 * plays that file, runs an interstitial behind a loading dialog and shares through a chooser, and
 * its home button goes back to BMainActivity. The storage and the video come from
 * SavedVideosTest's prepareStorage and saveVideo, so the path lies in the folder that the app's
 * FileProvider shares.
 */
package typography.videomaker.animated.intromaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ShareScreenTest {

    @Test
    public void shareScreen_playsNewVideo_showsInterstitial_sharesThroughChooser_homeGoesHome() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = SavedVideosTest.prepareStorage(app);
        File video = SavedVideosTest.saveVideo(new File(prefs.getString("save_path", "")), "Moviefontz_1.mp4");
        // The intent the editor sends when a render completes.
        Intent intent = new Intent(app, LShareActivity.class).putExtra("filePath", video.getAbsolutePath());
        LShareActivity share = AppDriver.launch(intent);

        ShadowVideoView player = shadowOf((VideoView) share.findViewById(R.id.vv_videoview));
        assertEquals(video.getAbsolutePath(), player.getVideoURIString());
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
        // After 100 ms the wait dialog is up; 2000 ms more lets the ad show, which closes the
        // dialog and leaves the ad no longer loaded.
        AppDriver.run(100);
        assertTrue(share.loadingDialog.isShowing());
        AppDriver.run(2000);
        assertFalse(share.loadingDialog.isShowing());
        assertFalse(share.interstitialAd.isLoaded());

        share.findViewById(R.id.ivbtn_instagram).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/*", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(app.getPackageName() + ".fileprovider", stream.getAuthority());

        // Home starts BMainActivity and finishes the share screen.
        share.findViewById(R.id.iv_home).performClick();
        assertEquals(BMainActivity.class.getName(), shadowOf(share).getNextStartedActivity().getComponent().getClassName());
        assertTrue(share.isFinishing());
    }
}
