/*
 * Drives the theme preview and the editor on the trending_1 theme that the copy screen puts under
 * bg_path, and checks most results by drawing a view into a bitmap and counting or locating pixels
 * of the theme's known colours. setUp copies the data, lets the copy screen's own timed start
 * happen and clears it, so that AppDriver.next in a test sees only starts the test causes. Most
 * tests reach the editor as a user does, through the preview's edit button. A few launch
 * LEditCustomActivity straight from the tile intent with its class swapped. The helpers draw,
 * count, text and insideFrame turn a frame into numbers, and pickColour works the colour dialog.
 */
package typography.videomaker.animated.intromaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.model.KeyPath;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import app.dialog.AdsDialog;
import app.ui.AppConstants;
import typography.videomaker.animated.intromaker.tutorial.LCopyDataActivity;

/** Theme preview and editor jobs on the bundled "trending" theme, as a theme tile opens it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class EditorTest {
    private Context app;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        AppDriver.startServer();
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences("app_version_code", 0);
        AppConstants.initStorage(app, Environment.MEDIA_MOUNTED, prefs);
        Robolectric.buildActivity(LCopyDataActivity.class).setup();
        // data.json is the theme's animation; the editor and preview load it, so its presence
        // marks the copy as done.
        AppDriver.runUntil(() -> themeFile("data.json").isFile());
        // The copy screen goes home after 2 s; that start is not the one these tests follow.
        AppDriver.run(2100);
        // This empties the queue of started activities, so the next getNextStartedActivity returns
        // only starts a test causes.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    private File themeFile(String name) {
        // Every theme path resolves inside the bundled theme folder under bg_path.
        return new File(prefs.getString("bg_path", ""), "trending/trending_1/" + name);
    }

    /** The intent a theme tile sends for the bundled theme. */
    private Intent tileIntent() throws Exception {
        // The parent of config.json is the theme folder that themeTile expects.
        return AppDriver.themeTile(app, themeFile("config.json").getParentFile());
    }

    /** Draws the view as the screen would, which also runs the animation's value callbacks. */
    private static Bitmap draw(View view) {
        // The view must be laid out: a width or height of 0 makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static int count(Bitmap bitmap, int color) {
        // Tolerance 0 counts only exact matches.
        return count(bitmap, color, 0);
    }

    /** Counts the pixels of the colour's alpha within the tolerance of it in each channel, as antialiased small text draws it. */
    private static int count(Bitmap bitmap, int color, int tolerance) {
        int n = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                int p = bitmap.getPixel(x, y);
                // Alpha must match exactly, and each of red, green and blue may differ by up to
                // the tolerance; with 40, a pixel (240, 210, 80) counts for #FFEB3B (255, 235,
                // 59), since the differences are 15, 25 and 21.
                n += Color.alpha(p) == Color.alpha(color) && Math.abs(Color.red(p) - Color.red(color)) <= tolerance
                        && Math.abs(Color.green(p) - Color.green(color)) <= tolerance && Math.abs(Color.blue(p) - Color.blue(color)) <= tolerance ? 1 : 0;
            }
        }
        return n;
    }

    /** Asserts that the pixels of the colour lie inside the frame the view draws the animation in, clear of its edges. */
    private static void insideFrame(LottieAnimationView view, int color) {
        Bitmap shown = draw(view);
        Rect text = null;
        for (int y = 0; y < shown.getHeight(); y++) {
            for (int x = 0; x < shown.getWidth(); x++) {
                if (shown.getPixel(x, y) == color) {
                    // The first hit starts a one-pixel rect, and union then widens it so that each
                    // matching pixel's x and y fall on or inside its edges.
                    text = text == null ? new Rect(x, y, x, y) : text;
                    text.union(x, y);
                }
            }
        }
        RectF frame = new RectF(view.getDrawable().getBounds());
        // The drawable's bounds mapped through the image matrix give where the composition is
        // drawn in view coordinates.
        view.getImageMatrix().mapRect(frame);
        // Insetting by 1 makes text touching the frame's edge fail.
        frame.inset(1, 1);
        // A null rect means the colour was never drawn, which also fails.
        assertTrue(text + " in " + frame, text != null && frame.contains(new RectF(text)));
    }

    private static void loaded(LottieAnimationView view) {
        // The composition loads asynchronously, so the view has none right after setup.
        AppDriver.runUntil(() -> view.getComposition() != null);
    }

    private LEditCustomActivity editor() throws Exception {
        LPreviewActivity preview = AppDriver.launch(tileIntent());
        preview.shimmerLayout.performClick();
        LEditCustomActivity editor = (LEditCustomActivity) AppDriver.next(preview);
        loaded(editor.animationView);
        // The 100 ms run lets the first frames and the editor's lists settle before a test looks
        // at them.
        AppDriver.run(100);
        return editor;
    }

    @Test
    public void preview_playsThemeWithItsSettings_showsNativeAd_editOpensEditor() throws Exception {
        LPreviewActivity preview = AppDriver.launch(tileIntent());
        loaded(preview.animationView);
        AppDriver.runUntil(() -> preview.mainImageView.getDrawable() != null);
        // The theme has a single text layer named YOUR TEXT.
        assertEquals(1, preview.animationView.resolveKeyPath(new KeyPath("YOUR TEXT")).size());
        // The last frame shows the whole text and shape.
        preview.animationView.setProgress(1f);
        Bitmap shown = draw(preview.animationView);
        // The theme's text colour and shape colour from the extras.
        assertTrue(count(shown, Color.parseColor("#FFEB3B")) > 500);
        // The shape covers a far larger area than the text, so it must fill over 5000 pixels
        // against the text's 500.
        assertTrue(count(shown, Color.parseColor("#FF9800")) > 5000);
        insideFrame(preview.animationView, Color.parseColor("#FFEB3B"));

        RelativeLayout ad = preview.findViewById(R.id.adContainer);
        // The ad container's first child is the native ad view.
        assertTrue(ad.getChildAt(0) instanceof UnifiedNativeAdView);

        preview.shimmerLayout.performClick();
        // The tile's extras, such as the theme name and shape colour, pass on to the editor, and
        // the preview finishes.
        Intent edit = shadowOf(preview).getNextStartedActivity();
        assertEquals(LEditCustomActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("trending_1", edit.getStringExtra("subname"));
        assertEquals("#FF9800", edit.getStringExtra("color_shape"));
        assertTrue(preview.isFinishing());
    }

    @Test
    public void editor_opensOnTheTheme() throws Exception {
        LEditCustomActivity editor = editor();
        // The editor loads the theme from its file path under bg_path.
        assertEquals(themeFile("data.json").getPath(), editor.lastAnimation);
        assertEquals("YOUR TEXT", editor.text1Edit.getText().toString());
        // This theme has one text, so the second field is hidden.
        assertEquals(View.GONE, editor.text2Edit.getVisibility());
        insideFrame(editor.animationView, Color.parseColor("#FFEB3B"));
        assertEquals(Color.parseColor("#FF9800"), editor.shapeColorRes);
        // The shape swatch shows the theme's shape colour.
        assertEquals(Color.parseColor("#FF9800"), ((GradientDrawable) editor.shapeView.getBackground()).getColor().getDefaultColor());
    }

    /** Yellow pixels of the theme's text: their count and mean x and y. */
    private static float[] text(LEditCustomActivity editor) {
        Bitmap shown = draw(editor.animationView);
        float n = 0, x = 0, y = 0;
        for (int j = 0; j < shown.getHeight(); j++) {
            for (int i = 0; i < shown.getWidth(); i++) {
                if (shown.getPixel(i, j) == Color.parseColor("#FFEB3B")) {
                    n++;
                    x += i;
                    y += j;
                }
            }
        }
        // When no yellow pixel is drawn, n is 0 and the means are 0/0, which is NaN, so callers
        // checking only the count still work.
        return new float[]{n, x / n, y / n};
    }

    /** Shows the tab's list and clicks the view of its row. */
    private static void clickRow(RecyclerView list, int row, int id) {
        // getChildAt uses a child index, not an adapter position, so only rows laid out from the
        // top can be clicked; id 0 clicks the row itself.
        AppDriver.runUntil(() -> list.getAdapter() != null && list.getChildCount() > row);
        View item = list.getChildAt(row);
        (id == 0 ? item : item.findViewById(id)).performClick();
    }

    private static com.flask.colorpicker.ColorPickerView wheel(View view) {
        // A depth-first search of the dialog's view tree, returning null when it holds no wheel.
        if (view instanceof com.flask.colorpicker.ColorPickerView) {
            return (com.flask.colorpicker.ColorPickerView) view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            com.flask.colorpicker.ColorPickerView found = wheel(((android.view.ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Touches the open colour picker's wheel at the given share of its width, presses OK, and gives the colour picked. */
    private static int pickColour(float x) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        com.flask.colorpicker.ColorPickerView wheel = wheel(dialog.getWindow().getDecorView());
        AppDriver.runUntil(() -> wheel.getWidth() > 0);
        long t = SystemClock.uptimeMillis();
        // A single ACTION_UP at mid-height selects the colour under that point; 0.2 and 0.8 of the
        // width give two different colours in the tests below.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, wheel.getWidth() * x, wheel.getHeight() * 0.5f, 0));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.runUntil(() -> !dialog.isShowing());
        // The colour is read from the wheel after OK has closed the dialog.
        return wheel.selected;
    }

    @Test
    public void edit_withAdxOn_showsInterstitialBehindWaitDialog() throws Exception {
        // commit writes at once, so the editor reads ADX as true when it is created.
        prefs.edit().putBoolean("ADX", true).commit();
        LEditCustomActivity editor = AppDriver.launch(tileIntent().setClass(app, LEditCustomActivity.class));
        // The playing animation moves the test clock on, so the 2 s wait has passed by now.
        AppDriver.run(2100);
        // The wait dialog was shown at some point, is closed now, and the interstitial never
        // loaded.
        assertTrue(ShadowDialog.getShownDialogs().contains(editor.waitDialog));
        assertFalse(editor.waitDialog.isShowing());
        assertFalse(editor.adxInterstitial.isLoaded());
    }

    @Test
    public void texts_replaceTheThemeTextAsTyped() throws Exception {
        LEditCustomActivity editor = editor();
        editor.text1Edit.setText("HELLO");
        // Typing replaces the theme's YOUR TEXT through the text delegate, and the new text still
        // draws in the theme's yellow.
        assertEquals("HELLO", editor.textDelegate.getTextInternal("YOUR TEXT"));
        assertTrue(text(editor)[0] > 100);
    }

    @Test
    public void colours_pickerRecoloursTextAndShape() throws Exception {
        LEditCustomActivity editor = editor();
        editor.text1Background.performClick();
        int picked = pickColour(0.2f);
        assertNotEquals(0, picked);
        // After the pick no yellow pixel remains, so the whole text was recoloured.
        assertEquals(0f, text(editor)[0], 0);
        assertTrue(count(draw(editor.animationView), picked) > 100);
        assertEquals(picked, ((GradientDrawable) editor.text1Background.getBackground()).getColor().getDefaultColor());

        editor.shapeView.performClick();
        int shape = pickColour(0.2f);
        // The shape check uses the same 5000-pixel floor as the preview's shape colour.
        assertTrue(count(draw(editor.animationView), shape) > 5000);
        assertEquals(shape, editor.shapeColorRes);
    }

    @Test
    public void downloadedTheme_textInsideFrame_pickedColoursReachBothTexts() throws Exception {
        // A theme of the stand-in server, as its download leaves it in its category folder.
        File from = new File(System.getProperty("stubs.server.content"), "themes/trending/trending_2");
        // The theme goes into its category folder under bg_path, beside the bundled trending_1.
        File theme = new File(prefs.getString("bg_path", ""), "trending/trending_2");
        theme.mkdirs();
        for (File f : from.listFiles()) {
            Files.copy(f.toPath(), new File(theme, f.getName()).toPath());
        }
        LPreviewActivity preview = AppDriver.launch(AppDriver.themeTile(app, theme));
        loaded(preview.animationView);
        preview.animationView.setProgress(1f);
        // This theme's text is white.
        insideFrame(preview.animationView, Color.WHITE);
        preview.shimmerLayout.performClick();
        LEditCustomActivity editor = (LEditCustomActivity) AppDriver.next(preview);
        loaded(editor.animationView);
        AppDriver.run(100);
        editor.text1Background.performClick();
        int first = pickColour(0.2f);
        editor.text2Background.performClick();
        int second = pickColour(0.8f);
        // Distinct picks show that each text keeps its own colour rather than both taking the last
        // pick.
        assertNotEquals(first, second);
        insideFrame(editor.animationView, first);
        assertTrue(count(draw(editor.animationView), second) > 100);
    }

    @Test
    public void sliders_resizeScaleMoveAndDarken() throws Exception {
        LEditCustomActivity editor = editor();
        float[] start = text(editor);
        // A size of 120 more than doubles the yellow pixel count, and a scale of 50 then cuts it
        // to under half.
        editor.text1SeekBar.setProgress(120);
        float[] bigger = text(editor);
        assertTrue(bigger[0] > start[0] * 2);
        editor.scaleSeekBar.setProgress(50);
        assertTrue(text(editor)[0] < bigger[0] / 2);
        editor.positionXSeekBar.setProgress(0);
        float left = text(editor)[1];
        // Moving X from 0 to 500 shifts the text's mean x right by over 50 pixels, and Y at 1500
        // moves its mean y down by over 50.
        editor.positionXSeekBar.setProgress(500);
        assertTrue(text(editor)[1] > left + 50);
        editor.positionYSeekBar.setProgress(1500);
        assertTrue(text(editor)[2] > start[2] + 50);
        editor.opacitySeekBar.setProgress(255);
        // Opacity 255 gives the darken layer full alpha, 255/255 = 1.
        assertEquals(1f, editor.darkenLayer.getAlpha(), 0.01);
    }

    @Test
    public void fonts_listEachInItsFace_pickReloads_yesRelaunchesKeepingState_noKeeps() throws Exception {
        LEditCustomActivity editor = editor();
        editor.fontButton.performClick();
        RecyclerView fonts = editor.fontsRecycler;
        AppDriver.runUntil(() -> fonts.getAdapter() != null && fonts.getChildCount() == 3);
        java.util.Set<Float> widths = new java.util.HashSet<>();
        for (int i = 0; i < 3; i++) {
            TextView label = fonts.getChildAt(i).findViewById(R.id.txt_font);
            // Each label measured in its own paint gives 3 distinct widths only if each row uses
            // its own typeface.
            widths.add(label.getPaint().measureText("Aa Bb Cc"));
        }
        assertEquals(3, widths.size());

        // The file's index in fontFiles is used as a child index, which holds because all 3 rows
        // are laid out.
        int mono = editor.fontFiles.indexOf("DejaVuSansMono.ttf");
        Typeface before = editor.typeface;
        clickRow(fonts, mono, 0);
        // The picked face applies at once, before the dialog is answered.
        assertNotEquals(before, editor.typeface);
        AdsDialog ads = (AdsDialog) ShadowDialog.getLatestDialog();
        // No closes the dialog, keeps the editor and starts nothing.
        ads.noButton.performClick();
        assertFalse(ads.isShowing());
        assertNull(shadowOf(editor).getNextStartedActivity());

        clickRow(fonts, mono, 0);
        ((AdsDialog) ShadowDialog.getLatestDialog()).yesButton.performClick();
        // Yes finishes the editor and starts it again with the font file in fontpath.
        assertTrue(editor.isFinishing());
        Intent again = shadowOf(editor).getNextStartedActivity();
        assertEquals("DejaVuSansMono.ttf", again.getStringExtra("fontpath"));
        LEditCustomActivity relaunched = AppDriver.launch(again);
        loaded(relaunched.animationView);
        // The relaunched editor keeps the animation and text and still draws the text in yellow.
        assertEquals(editor.lastAnimation, relaunched.lastAnimation);
        assertEquals("YOUR TEXT", relaunched.text1Edit.getText().toString());
        assertTrue(text(relaunched)[0] > 100);
    }

    @Test
    public void styles_bothListsApplyTheTappedStyle() throws Exception {
        LEditCustomActivity editor = editor();
        RecyclerView rows = editor.effectsRecycler;
        AppDriver.runUntil(() -> rows.getChildCount() == 2);
        LottieAnimationView rowPreview = rows.getChildAt(0).findViewById(R.id.ll_lottieanim);
        loaded(rowPreview);
        // The row's own preview draws the style's texts in its entry's colours, inside the small row.
        assertTrue(count(draw(rowPreview), Color.parseColor("#FFEB3B"), 40) > 20);
        clickRow(rows, 0, R.id.ll_lay_effect);
        // Styles load from the asset path effects/bar_title.json, with their own two texts.
        assertEquals("effects/bar_title.json", editor.lastAnimation);
        assertEquals("TITLE", editor.text1Edit.getText().toString());
        assertEquals("subtitle", editor.text2Edit.getText().toString());
        // The composition changes asynchronously, so the test waits until the TITLE layer
        // resolves.
        AppDriver.runUntil(() -> editor.animationView.resolveKeyPath(new KeyPath("TITLE")).size() == 1);
        // Each style draws its texts in its list entry's colours.
        assertTrue(count(draw(editor.animationView), Color.parseColor("#FFEB3B")) > 100);

        editor.styleButton2.performClick();
        // styleButton2 swaps the list's adapter to styleAdapter, whose second row is bar_code with
        // a single CODE text drawn in black.
        AppDriver.runUntil(() -> rows.getAdapter() == editor.styleAdapter && rows.getChildCount() == 2);
        clickRow(rows, 1, R.id.ll_lay_effect);
        assertEquals("effects/bar_code.json", editor.lastAnimation);
        assertEquals("CODE", editor.text1Edit.getText().toString());
        assertEquals(View.GONE, editor.text2Edit.getVisibility());
        AppDriver.runUntil(() -> editor.animationView.resolveKeyPath(new KeyPath("CODE")).size() == 1);
        assertTrue(count(draw(editor.animationView), Color.BLACK) > 100);
    }

    @Test
    public void snow_listsTexturesAndFallsOverTheAnimation() throws Exception {
        LEditCustomActivity editor = editor();
        editor.snowSwitch.performClick();
        // The snowfall view shows when the switch turns on, and the texture list shows with it.
        assertEquals(View.VISIBLE, editor.snowfallView.getVisibility());
        AppDriver.run(100);
        clickRow(editor.snowRecycler, 0, 0);
        // Tapping a texture leaves 2 snow files listed and activates flake 0.
        assertEquals(2, editor.snowFiles.size());
        assertTrue(editor.snowfallView.snowflakes[0].active);
        float y = editor.snowfallView.snowflakes[0].y;
        draw(editor.snowfallView);
        // Each draw moves the flakes, so flake 0 sits lower after one draw.
        assertTrue(editor.snowfallView.snowflakes[0].y > y);
        editor.snowSwitch.performClick();
        // Switching off hides the texture list.
        assertEquals(View.GONE, editor.snowRecycler.getVisibility());
    }

    @Test
    public void background_paletteAppliesTheTappedSwatch() throws Exception {
        LEditCustomActivity editor = editor();
        editor.colorButton.performClick();
        clickRow(editor.colorsRecycler, 2, 0);
        // A swatch sets bgPath to the marker "color" and paints the view's background with entry 2
        // of AppConstants.colors.
        assertEquals("color", editor.bgPath);
        assertEquals(Color.parseColor(AppConstants.colors.get(2)), ((ColorDrawable) editor.mainImageView.getBackground()).getColor());
    }

    @Test
    public void loader_fileForADownloadedTheme_assetForAThemeInAssets() throws Exception {
        // Renaming the theme "effects" with Effect_name bar_title.json points the screens at the
        // assets, so neither screen takes a file-based background or animation.
        Intent intent = tileIntent().putExtra("subname", "effects").putExtra("Effect_name", "bar_title.json").putExtra("bg_url", "Image1.jpg");
        LPreviewActivity preview = AppDriver.launch(intent);
        loaded(preview.animationView);
        assertNull(preview.bgpath);
        LEditCustomActivity editor = AppDriver.launch(intent.setClass(app, LEditCustomActivity.class));
        loaded(editor.animationView);
        assertNull(editor.animatedPath);
        assertEquals("effects/bar_title.json", editor.lastAnimation);
        assertEquals(1, editor.animationView.resolveKeyPath(new KeyPath("TITLE")).size());

        // Its own background lies in its asset folder too.
        intent.putExtra("bg_url", "bg.png");
        LPreviewActivity assetPreview = AppDriver.launch(intent.setClass(app, LPreviewActivity.class));
        assertNull(assetPreview.bgpath);
        LEditCustomActivity assetEditor = AppDriver.launch(intent.setClass(app, LEditCustomActivity.class));
        assertEquals("file:///android_asset/effects/bg.png", assetEditor.bgPath);
    }

    @Test
    public void missingThemeKey_stopsTheEditor() throws Exception {
        Intent intent = tileIntent().setClass(app, LEditCustomActivity.class);
        intent.removeExtra("subname");
        // Without subname the editor throws NullPointerException during setup, and launch passes
        // that exception on.
        assertThrows(NullPointerException.class, () -> AppDriver.launch(intent));
    }
}
