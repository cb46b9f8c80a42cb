package typography.videomaker.animated.intromaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.model.KeyPath;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;

import app.ui.AppConstants;
import typography.videomaker.animated.intromaker.tutorial.LCopyDataActivity;

/** Theme preview and editor jobs on the bundled "trending" theme, as a theme tile opens it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class EditorTest {
    private static final String[] KEYS = {"Effect_name", "edittext1", "edittext2", "edittext3", "edittext4", "bg_url",
            "color1", "color2", "color3", "color4", "size1", "size2", "size3", "size4", "color_shape", "thumb_img",
            "anim_width", "anim_height", "Scale", "X_position", "Y_position", "font_file", "Opacity", "isnew",
            "isdownload", "isavailable"};
    private Context app;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        AppDriver.startServer();
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences("app_version_code", 0);
        AppConstants.initStorage(app, Environment.MEDIA_MOUNTED, prefs);
        Robolectric.buildActivity(LCopyDataActivity.class).setup();
        AppDriver.runUntil(() -> themeFile("data.json").isFile());
    }

    private File themeFile(String name) {
        return new File(prefs.getString("bg_path", ""), "trending/trending_1/" + name);
    }

    /** The intent a theme tile sends for the bundled theme, its extras read from the theme's config.json. */
    private Intent tileIntent() throws Exception {
        JSONObject config = new JSONObject(new String(Files.readAllBytes(themeFile("config.json").toPath())))
                .getJSONArray("list").getJSONObject(0);
        Intent intent = new Intent(app, LPreviewActivity.class);
        for (String key : KEYS) {
            intent.putExtra(key, config.getString(key));
        }
        intent.putExtra("subname", "trending_1");
        intent.putExtra("is_pos_chnage", config.getString("is_pos_change"));
        intent.putExtra("isOnline", false);
        return intent;
    }

    /** Draws the view as the screen would, which also runs the animation's value callbacks. */
    private static Bitmap draw(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static int count(Bitmap bitmap, int color) {
        int n = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                n += bitmap.getPixel(x, y) == color ? 1 : 0;
            }
        }
        return n;
    }

    private static void loaded(LottieAnimationView view) {
        AppDriver.runUntil(() -> view.getComposition() != null);
    }

    private LEditCustomActivity editor() throws Exception {
        LPreviewActivity preview = AppDriver.launch(tileIntent());
        preview.shimmerLayout.performClick();
        LEditCustomActivity editor = (LEditCustomActivity) AppDriver.next(preview);
        loaded(editor.animationView);
        AppDriver.run(100);
        return editor;
    }

    @Test
    public void preview_playsThemeWithItsSettings_showsNativeAd_editOpensEditor() throws Exception {
        LPreviewActivity preview = AppDriver.launch(tileIntent());
        loaded(preview.animationView);
        AppDriver.runUntil(() -> preview.mainImageView.getDrawable() != null);
        assertEquals(1, preview.animationView.resolveKeyPath(new KeyPath("YOUR TEXT")).size());
        preview.animationView.setProgress(1f);
        Bitmap shown = draw(preview.animationView);
        // The theme's text colour and shape colour from the extras.
        assertTrue(count(shown, Color.parseColor("#FFEB3B")) > 500);
        assertTrue(count(shown, Color.parseColor("#FF9800")) > 5000);

        RelativeLayout ad = preview.findViewById(R.id.adContainer);
        assertTrue(ad.getChildAt(0) instanceof UnifiedNativeAdView);

        preview.shimmerLayout.performClick();
        Intent edit = shadowOf(preview).getNextStartedActivity();
        assertEquals(LEditCustomActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("trending_1", edit.getStringExtra("subname"));
        assertEquals("#FF9800", edit.getStringExtra("color_shape"));
        assertTrue(preview.isFinishing());
    }

    @Test
    public void editor_opensOnTheTheme() throws Exception {
        LEditCustomActivity editor = editor();
        assertEquals(themeFile("data.json").getPath(), editor.lastAnimation);
        assertEquals("YOUR TEXT", editor.text1Edit.getText().toString());
        assertEquals(View.GONE, editor.text2Edit.getVisibility());
        draw(editor.animationView);
        assertEquals(Color.parseColor("#FF9800"), editor.shapeColorRes);
        assertEquals(Color.parseColor("#FF9800"), ((GradientDrawable) editor.shapeView.getBackground()).getColor().getDefaultColor());
    }
}
