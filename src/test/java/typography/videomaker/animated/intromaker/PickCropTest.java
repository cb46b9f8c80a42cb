/*
 * Tests the gallery pick and crop flow. setUp writes a 200 by 100 PNG, red on the left half and
 * blue on the right, into the public Pictures folder and grants storage permissions.
 * pickFromThemeScreen opens the picker from the theme screen, picks that picture, delivers the
 * picker's result back and returns the crop screen that follows. The tests drag the crop frame and
 * check the saved background's size and colour. They also check the write-permission request,
 * cancelling, and Done with nothing chosen.
 */
package typography.videomaker.animated.intromaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import app.ui.AppConstants;
import typography.videomaker.animated.intromaker.imagecrop.LCropActivity;
import typography.videomaker.animated.intromaker.imagecrop.LCropImageView;
import typography.videomaker.animated.intromaker.imagepicker.ui.imagepicker.LImagePickerActivity;

/** Gallery pick and crop: the picker lists the device's pictures, the crop frame decides the pixels kept. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PickCropTest {
    SharedPreferences prefs;
    /**
     * The file a finished crop writes: Image1.jpg in the bg_path folder.
     */
    File background;

    @Before
    public void setUp() throws Exception {
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("app_version_code", 0);
        AppConstants.initStorage(RuntimeEnvironment.getApplication(), Environment.MEDIA_MOUNTED, prefs);
        // Read access lets the picker list the picture. Write access lets the crop save unless a
        // test revokes it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        background = new File(prefs.getString("bg_path", ""), "Image1.jpg");
        // Only the folder is made; the file must not exist until a crop is saved.
        background.getParentFile().mkdirs();
        // A picture whose left half is red and right half blue.
        Bitmap picture = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        canvas.drawColor(Color.RED);
        // After clipping to the right half, drawColor fills only that half, giving a red left and
        // a blue right.
        canvas.clipRect(100, 0, 200, 100);
        canvas.drawColor(Color.BLUE);
        // The picture goes into a Holiday folder under the public Pictures directory, where the
        // picker finds it.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Holiday");
        folder.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(folder, "halves.png"))) {
            // PNG at quality 100 is lossless, so the two halves keep exact colours.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Opens the picker from the theme screen, picks the picture and opens the crop screen with it. */
    LCropActivity pickFromThemeScreen() {
        LStartupActivity startup = AppDriver.launch(LStartupActivity.class);
        startup.findViewById(R.id.iv_gallery).performClick();
        LImagePickerActivity picker = (LImagePickerActivity) AppDriver.next(startup);
        AppDriver.run(100);
        RecyclerView grid = picker.findViewById(R.id.rv_images);
        // Exactly one picture is on the device, the one setUp wrote.
        assertEquals(1, grid.getAdapter().getItemCount());
        grid.getChildAt(0).performClick();
        AppDriver.clickText(picker, "Done");
        assertTrue(picker.isFinishing());
        // Delivers the finished picker's result to the theme screen, which then starts the crop
        // screen.
        AppDriver.returnResult(startup, picker);
        LCropActivity crop = (LCropActivity) AppDriver.next(startup);
        // The crop screen is told it came from the theme screen through the from extra.
        assertEquals("start", crop.getIntent().getStringExtra("from"));
        return crop;
    }

    @Test
    public void doneWithNothingChosen_leavesThemeScreenRunning() {
        LStartupActivity startup = AppDriver.launch(LStartupActivity.class);
        startup.findViewById(R.id.iv_gallery).performClick();
        LImagePickerActivity picker = (LImagePickerActivity) AppDriver.next(startup);
        AppDriver.clickText(picker, "Done");
        assertTrue(picker.isFinishing());
        AppDriver.returnResult(startup, picker);
        assertFalse(startup.isFinishing());
        // With nothing chosen, the theme screen stays open and starts no crop screen.
        assertNull(shadowOf(startup).getNextStartedActivity());
    }

    /**
     * Sends a down at the start point, one move and an up at the end point, with event times 10 ms
     * apart, as one gesture.
     */
    static void drag(LCropImageView view, float fromX, float fromY, float toX, float toY) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, toX, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    @Test
    public void themeScreenGallery_cropFrameDecidesTheBackground() {
        LCropActivity crop = pickFromThemeScreen();
        LCropImageView view = crop.findViewById(R.id.crop_image_view);
        // The drag below moves the frame's top left corner from the image's corner to its
        // horizontal centre, so only the right half stays inside the frame.
        RectF image = view.imageBounds();
        // The user drags the frame's top left corner to the middle of the picture.
        drag(view, image.left, image.top, image.centerX(), image.top);
        crop.findViewById(R.id.tv_done).performClick();
        AppDriver.runUntil(crop::isFinishing);

        Bitmap saved = BitmapFactory.decodeFile(background.getPath());
        // Half of the 200 px width remains, with 2 px of tolerance for rounding, and the full 100
        // px height.
        assertEquals(100, saved.getWidth(), 2);
        assertEquals(100, saved.getHeight());
        // The middle of the saved image must be blue, coming from the picture's right half.
        int pixel = saved.getPixel(saved.getWidth() / 2, 50);
        assertTrue(Color.blue(pixel) > 200 && Color.red(pixel) < 60);
        // Both preferences now point at the saved file.
        assertEquals(background.getPath(), prefs.getString("crop_path", ""));
        assertEquals(background.getPath(), prefs.getString("bg_bitmap_tmp", ""));
    }

    @Test
    public void withoutWriteAccess_cropAsksThroughTheDispatcherThenSaves() {
        LCropActivity crop = pickFromThemeScreen();
        // Write access is revoked after picking, so the picker could still read but the crop
        // cannot save yet.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        crop.findViewById(R.id.tv_done).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(crop).getLastRequestedPermission();
        // The first permission asked for is write, and nothing is saved while the request is
        // pending.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        assertFalse(background.exists());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The grant is delivered through the callback with the recorded request code, and the save
        // then completes.
        crop.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        AppDriver.runUntil(crop::isFinishing);
        assertTrue(background.exists());
    }

    @Test
    public void cropCancelled_keepsNoImage() {
        LCropActivity crop = pickFromThemeScreen();
        crop.findViewById(R.id.iv_back).performClick();
        // Back is given 200 ms to finish the crop screen.
        AppDriver.run(200);
        assertTrue(crop.isFinishing());
        // Cancelling returns RESULT_CANCELED and writes no background file.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(crop).getResultCode());
        assertFalse(background.exists());
    }
}
