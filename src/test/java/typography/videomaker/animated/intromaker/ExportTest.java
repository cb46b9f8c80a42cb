/*
 * Drives a full save from the editor under Robolectric, from a copied theme to a rendered MP4 and
 * the share screen. setUp copies the bundled themes and shortens the first trending theme's
 * animation so rendering stays short. Each test opens that theme with editor(), then calls
 * saveAt540, which sets the fixed order of theme tile, preview, Edit, Save, interstitial and
 * resolution dialog. The success test waits for the share intent and decodes the written file with
 * jcodec to check its frames, size, aspect, background colour and text position. The failure test
 * puts the save folder under a plain file so no video can be written.
 */
package typography.videomaker.animated.intromaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Environment;

import androidx.recyclerview.widget.RecyclerView;

import org.jcodec.api.FrameGrab;
import org.jcodec.common.AndroidUtil;
import org.jcodec.common.io.NIOUtils;
import org.jcodec.common.model.Picture;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import app.dialog.ExportDialog;
import app.ui.AppConstants;
import typography.videomaker.animated.intromaker.tutorial.LCopyDataActivity;

/** Save in the editor: the bundled theme, cut to a few frames, rendered to a video and shared. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ExportTest {

    /**
     * Set in setUp before each test: the application context, the preferences file that holds the
     * storage paths, and the theme folder.
     */
    Context app;
    SharedPreferences prefs;
    File theme;

    @Before
    public void setUp() throws Exception {
        // The AppDriver server is started before any screen is launched or any theme is copied.
        AppDriver.startServer();
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences("app_version_code", 0);
        // Storage is initialised with this preferences file, which is where bg_path and save_path
        // are read from below.
        AppConstants.initStorage(app, Environment.MEDIA_MOUNTED, prefs);
        // Setting up the copy screen starts copying the bundled themes, and the runUntil below
        // waits for that copy to finish.
        Robolectric.buildActivity(LCopyDataActivity.class).setup();
        // If bg_path were unset, the empty default would make this a path relative to the working
        // directory.
        theme = new File(prefs.getString("bg_path", ""), "trending/trending_1");
        AppDriver.runUntil(() -> new File(theme, "data.json").isFile());
        File animation = new File(theme, "data.json");
        // Changing the out point from 60 to 6 leaves the render only a few frames. This only
        // matches that exact spacing; otherwise the file stays unchanged and the full animation is
        // rendered.
        Files.writeString(animation.toPath(), Files.readString(animation.toPath()).replace("\"op\": 60", "\"op\": 6"));
    }

    /** The intent a theme tile sends, then Edit. */
    LEditCustomActivity editor() throws Exception {
        // The preview screen is opened with the same intent a theme tile sends. The shimmer layout
        // acts as its Edit button.
        LPreviewActivity preview = AppDriver.launch(AppDriver.themeTile(app, theme));
        preview.shimmerLayout.performClick();
        LEditCustomActivity editor = (LEditCustomActivity) AppDriver.next(preview);
        // The wait covers the editor's asynchronous composition load. The extra 100 ms lets layout
        // settle, so frameLayout has a real size for the aspect check.
        AppDriver.runUntil(() -> editor.animationView.getComposition() != null);
        AppDriver.run(100);
        return editor;
    }

    /** Save: the interstitial first, then the resolution dialog, where 540 is tapped. */
    static void saveAt540(LEditCustomActivity editor) {
        editor.findViewById(R.id.iv_save).performClick();
        // Polls at most 50 times in 100 ms steps, about five seconds of driven time, because the
        // interstitial comes first. If the export dialog never shows, the lines below fail.
        for (int wait = 0; wait < 50 && !(ShadowDialog.getLatestDialog() instanceof ExportDialog); wait++) {
            AppDriver.run(100);
        }
        ExportDialog dialog = (ExportDialog) ShadowDialog.getLatestDialog();
        // Started long before: home, when the themes were copied.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        dialog.findViewById(R.id.button_1).performClick();
        // Tapping 540 both picks the size and dismisses the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void save_rendersEditedThemeAt540_showsPercent_opensShareScreenWithTheVideo() throws Exception {
        LEditCustomActivity editor = editor();

        // The user's edit: a red background from the colour tab.
        editor.findViewById(R.id.iv_btm_color).performClick();
        RecyclerView colors = editor.colorsRecycler;
        AppDriver.runUntil(() -> colors.getChildCount() > 2);
        // The third swatch is tapped, and the colour check on the last frame expects it to be
        // #F44336.
        colors.getChildAt(2).findViewById(R.id.rl_lay_color).performClick();

        saveAt540(editor);
        // The loading dialog stays up while rendering runs in the background.
        assertTrue(editor.loadingDialog.isShowing());

        Intent share = null;
        // Polls in 100 ms steps for up to one minute of wall-clock time. If nothing starts, share
        // stays null and the next line throws a NullPointerException.
        for (long end = System.currentTimeMillis() + 60000; share == null && System.currentTimeMillis() < end; ) {
            AppDriver.run(100);
            share = shadowOf(editor).getNextStartedActivity();
        }
        assertEquals(LShareActivity.class.getName(), share.getComponent().getClassName());
        assertFalse(editor.loadingDialog.isShowing());
        // Progress text ends at 100% once rendering completes.
        assertEquals("100%", editor.progressText.getText().toString());
        File video = new File(share.getStringExtra("filePath"));
        assertEquals(new File(prefs.getString("save_path", "")), video.getParentFile());
        // The name is a fixed prefix, then twelve digits, then .mp4.
        assertTrue(video.getName().matches("Moviefontz_\\d{12}\\.mp4"));

        // A real video: one frame per animation frame, 540 on its shorter side, the render view's shape, red behind the text.
        FrameGrab grab = FrameGrab.createFrameGrab(NIOUtils.readableChannel(video));
        // Frames are read until getNativeFrame returns null, counting each one. last keeps the
        // final picture for the pixel checks.
        int frames = 0;
        Picture last = null;
        for (Picture picture; (picture = grab.getNativeFrame()) != null; frames++) {
            last = picture;
        }
        // Frames 0 through the max frame are all rendered. For example, a max frame of 5.5 gives
        // ceil 6 plus 1, so 7 frames.
        assertEquals((int) Math.ceil(editor.animationView.getMaxFrame()) + 1, frames);
        int width = last.getCroppedWidth();
        int height = last.getCroppedHeight();
        // The shorter side is 540 whether the video is portrait or landscape.
        assertEquals(540, Math.min(width, height));
        // Height over width must match the render view within 0.01. For example, a 360 by 640 view
        // gives 1.778, and so does a 540 by 960 video.
        assertEquals(editor.frameLayout.getHeight() / (float) editor.frameLayout.getWidth(), height / (float) width, 0.01);
        // The pixel at (4,4) sits in the background near a corner. A tolerance of 24 per channel
        // absorbs colour loss from encoding.
        int corner = AndroidUtil.toBitmap(last).getPixel(4, 4);
        int red = Color.parseColor("#F44336");
        assertEquals(Color.red(red), Color.red(corner), 24);
        assertEquals(Color.green(red), Color.green(corner), 24);
        assertEquals(Color.blue(red), Color.blue(corner), 24);
        // Text 1, yellow, the brightest colour in the frame (jcodec stores each luma value less 128), lies whole inside it.
        byte[] luma = last.getPlaneData(0);
        Rect text = null;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Rows are indexed by the plane width, which can exceed the cropped width. Adding
                // 128 brings the stored signed value back to 0 to 255, and anything above 200
                // counts as text.
                if (luma[y * last.getPlaneWidth(0) + x] + 128 > 200) {
                    // The box starts at the first bright pixel, and union then grows it to cover
                    // every later one.
                    text = text == null ? new Rect(x, y, x, y) : text;
                    text.union(x, y);
                }
            }
        }
        // The text box must fit inside the frame inset by 2 px on each side, so text touching an
        // edge fails. The message prints the box, or null when nothing was bright.
        assertTrue(String.valueOf(text), text != null && new Rect(2, 2, width - 3, height - 3).contains(text));

        // The share screen must receive the same path the intent carried.
        LShareActivity shareScreen = AppDriver.launch(share);
        assertEquals(video.getAbsolutePath(), shareScreen.filePath);
    }

    @Test
    public void save_whenTheVideoFileCannotBeMade_closesTheDialogAndSaysSo() throws Exception {
        // A plain file named after the save path plus .txt is created. Setting save_path beneath
        // it means the videos folder cannot be created.
        File notAFolder = new File(prefs.getString("save_path", "") + ".txt");
        notAFolder.createNewFile();
        prefs.edit().putString("save_path", notAFolder + "/videos").commit();
        LEditCustomActivity editor = editor();
        saveAt540(editor);
        // One second of driven time lets the render fail and the error surface.
        AppDriver.run(1000);
        assertFalse(editor.loadingDialog.isShowing());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Rendering error"));
        // No share screen starts; older starts were already cleared in saveAt540.
        assertNull(shadowOf(editor).getNextStartedActivity());
    }
}
