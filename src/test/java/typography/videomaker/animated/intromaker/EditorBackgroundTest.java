/*
 * Tests the three ways the editor gets a new background, each from an editor opened on the bundled
 * trending_1 theme: a gallery picture picked and cropped, a wallpaper from a category grid, and a
 * GIF downloaded into the animated folder. setUp prepares storage and waits until the copy screen
 * has put the theme under bg_path, and every test builds on that folder. The tests follow each
 * screen started for a result with AppDriver.next, then hand its result back with
 * AppDriver.returnResult before checking the screen that receives it.
 */
package typography.videomaker.animated.intromaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import app.ui.AppConstants;
import typography.pixaapi.activities.DisplayActivity;
import typography.pixaapi.activities.Pixawall;
import typography.videomaker.animated.intromaker.imagecrop.LCropActivity;
import typography.videomaker.animated.intromaker.imagepicker.ui.imagepicker.LImagePickerActivity;
import typography.videomaker.animated.intromaker.tutorial.LCopyDataActivity;

/** The editor's backgrounds: gallery and crop, Pixabay wallpapers, online GIFs. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorBackgroundTest {
    Context app;
    /**
     * The tests read the app's storage folders, bg_path and animated_path, from this preferences
     * file.
     */
    SharedPreferences prefs;

    @Before
    public void setUp() {
        AppDriver.startServer();
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences("app_version_code", 0);
        // Passing MEDIA_MOUNTED as the storage state sets up the storage paths before any screen
        // or bg_path lookup needs them.
        AppConstants.initStorage(app, Environment.MEDIA_MOUNTED, prefs);
        // Granted up front so that no screen stops on a permission request, including the gallery
        // picker reading DCIM.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.buildActivity(LCopyDataActivity.class).setup();
        // runUntil idles the main looper between checks for up to 10 s of real time, until the
        // theme's config.json exists under bg_path.
        AppDriver.runUntil(() -> new File(prefs.getString("bg_path", ""), "trending/trending_1/config.json").isFile());
    }

    /** The editor on the bundled theme, opened from its preview as a theme tile opens it. */
    LEditCustomActivity editor() throws Exception {
        // themeTile turns the theme folder's config.json into the same extras a tile on the theme
        // screen sends.
        Intent intent = AppDriver.themeTile(app, new File(prefs.getString("bg_path", ""), "trending/trending_1"));
        LPreviewActivity preview = AppDriver.launch(intent);
        // shimmerLayout is the preview's edit button; clicking it starts the editor.
        preview.shimmerLayout.performClick();
        LEditCustomActivity editor = (LEditCustomActivity) AppDriver.next(preview);
        // The GIF test reads gifAdapter, so the editor counts as ready only when both the
        // animation and that adapter exist.
        AppDriver.runUntil(() -> editor.animationView.getComposition() != null && editor.gifAdapter != null);
        return editor;
    }

    Pixawall backgrounds(LEditCustomActivity editor) {
        editor.findViewById(R.id.iv_btm_bg).performClick();
        // iv_btm_bg starts the backgrounds screen; the 100 ms run lets its grid lay out before the
        // caller taps it.
        Pixawall pixawall = (Pixawall) AppDriver.next(editor);
        AppDriver.run(100);
        return pixawall;
    }

    static RecyclerView.ViewHolder row(Activity activity, int list, int position) {
        RecyclerView view = activity.findViewById(list);
        // Rows bind after layout, so this waits until a holder exists for the adapter position;
        // the holder is never null on return, because runUntil throws after 10 s.
        AppDriver.runUntil(() -> view.findViewHolderForAdapterPosition(position) != null);
        return view.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void galleryCropBecomesEditorBackground() throws Exception {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        folder.mkdirs();
        // A 60 × 40 all-green picture in DCIM/Camera gives the picker a single folder holding a
        // single image.
        Bitmap green = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        green.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(new File(folder, "green.png"))) {
            green.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LEditCustomActivity editor = editor();
        Pixawall pixawall = backgrounds(editor);
        pixawall.findViewById(R.id.iv_gallery).performClick();
        LImagePickerActivity picker = (LImagePickerActivity) AppDriver.next(pixawall);
        // Folder mode: the folder first, then its picture; single mode returns on the tap.
        row(picker, R.id.rv_images, 0).itemView.performClick();
        AppDriver.run(100);
        row(picker, R.id.rv_images, 0).itemView.performClick();
        // The picker's result goes back to the backgrounds screen by hand; that screen then starts
        // the crop screen.
        AppDriver.returnResult(pixawall, picker);
        LCropActivity crop = (LCropActivity) AppDriver.next(pixawall);
        // The crop screen is told it was opened for the editor.
        assertEquals("edit", crop.getIntent().getStringExtra("from"));
        crop.findViewById(R.id.tv_done).performClick();
        AppDriver.runUntil(crop::isFinishing);
        // The crop result reaches the backgrounds screen, which finishes with RESULT_OK for the
        // editor.
        AppDriver.returnResult(pixawall, crop);
        assertTrue(pixawall.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pixawall).getResultCode());

        File background = new File(prefs.getString("bg_path", ""), "Image1.jpg");
        assertEquals(background.getPath(), editor.bgPath);
        // (30, 20) is the centre of the 60 × 40 source; the loose bounds allow for the colour
        // shift of JPEG encoding in Image1.jpg.
        int pixel = BitmapFactory.decodeFile(background.getPath()).getPixel(30, 20);
        assertTrue(Color.green(pixel) > 200 && Color.red(pixel) < 60);
        // The drawable is set after loading, so the check waits rather than asserting at once.
        AppDriver.runUntil(() -> editor.mainImageView.getDrawable() != null);

        // Opened again and left without a pick, the screen reports nothing picked.
        Pixawall again = backgrounds(editor);
        // Back with no pick gives RESULT_CANCELED.
        again.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(again).getResultCode());
    }

    @Test
    public void wallpaperGridComesBackWhenTheScreenIsRecreated() {
        ActivityController<Pixawall> screen = Robolectric.buildActivity(Pixawall.class).setup();
        screen.recreate();
        // Passes only if the grid binds row 3 again after the activity is torn down and rebuilt.
        row(screen.get(), R.id.bs_image_picker_rv, 3);
    }

    @Test
    public void wallpaperCategoryPagesAndSetsEditorBackground() throws Exception {
        LEditCustomActivity editor = editor();
        Pixawall pixawall = backgrounds(editor);
        // Row 3's img1 opens the category that the next screen receives as "nature" in its
        // "JSONObject" extra.
        row(pixawall, R.id.bs_image_picker_rv, 3).itemView.findViewById(R.id.img1).performClick();
        DisplayActivity display = (DisplayActivity) AppDriver.next(pixawall);
        assertEquals("nature", display.getIntent().getStringExtra("JSONObject"));
        RecyclerView list = display.findViewById(R.id.bs_image_picker_rv);
        // The first page holds 10 items.
        AppDriver.runUntil(() -> list.getAdapter().getItemCount() == 10);
        // At the bottom the next page comes.
        list.smoothScrollToPosition(9);
        // 3 s of app time lets the smooth scroll reach the bottom and the next page request run; a
        // total of 12 means the second page added 2.
        AppDriver.run(3000);
        AppDriver.runUntil(() -> list.getAdapter().getItemCount() == 12);

        // Scrolling back to the top makes row 0 bound again so that it can be tapped.
        list.scrollToPosition(0);
        RecyclerView.ViewHolder card = row(display, R.id.bs_image_picker_rv, 0);
        card.itemView.performClick();
        // The set button downloads the wallpaper and makes it the editor's background, under the
        // temp images folder checked below.
        card.itemView.findViewById(R.id.image_bg_set_btn).performClick();
        AppDriver.runUntil(() -> editor.bgPath.contains("/legend/temp/imgs/"));
        assertTrue(new File(editor.bgPath).length() > 0);
        display.onBackPressed();
        // The wallpaper screen finishes with code 33, which the backgrounds screen turns into
        // RESULT_OK for the editor.
        assertEquals(33, shadowOf(display).getResultCode());
        AppDriver.returnResult(pixawall, display);
        assertEquals(Activity.RESULT_OK, shadowOf(pixawall).getResultCode());
    }

    @Test
    public void downloadedGifShowsInEditorAndBecomesBackground() throws Exception {
        LEditCustomActivity editor = editor();
        // iv_btm_gif opens the GIF tab, and iv_more_gif there starts the online GIF list.
        editor.findViewById(R.id.iv_btm_gif).performClick();
        editor.findViewById(R.id.iv_more_gif).performClick();
        LOnline_Gifs_Activity gifs = (LOnline_Gifs_Activity) AppDriver.next(editor);
        // Position 2, the third item, is gif_03; tapping it starts its download behind a progress
        // dialog.
        row(gifs, R.id.gv_fonts, 2).itemView.performClick();
        // The latest dialog is the download progress, so waiting for it to close waits for the
        // download.
        Dialog progress = ShadowDialog.getLatestDialog();
        AppDriver.runUntil(() -> !progress.isShowing());
        assertEquals("100%", gifs.pr_text.getText().toString());
        assertTrue(new File(prefs.getString("animated_path", ""), "gif_03.gif").length() > 0);
        gifs.onBackPressed();
        // Back after a download reports RESULT_OK, so the editor refreshes its GIF list.
        assertEquals(Activity.RESULT_OK, shadowOf(gifs).getResultCode());
        AppDriver.returnResult(editor, gifs);

        String thumb = new File(prefs.getString("animated_path", ""), "gif_03_thumb.gif").getPath();
        // The newest GIF's thumbnail comes first in the editor's list.
        assertEquals(thumb, editor.gifAdapter.paths.get(0));
        row(editor, R.id.rv_gifs, 0).itemView.performClick();
        // Tapping the thumbnail sets the full GIF as background: gif_03_thumb.gif becomes
        // gif_03.gif.
        assertEquals(thumb.replace("_thumb", ""), editor.bgPath);
        AppDriver.runUntil(() -> editor.mainImageView.getDrawable() != null);
        assertNotNull(editor.mainImageView.getDrawable());
    }
}
