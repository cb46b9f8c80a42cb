package typography.videomaker.animated.intromaker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.function.BooleanSupplier;

import stubs.server.StubServer;

/**
 * Drives the app under Robolectric as a user would: starts the stand-in server, launches the
 * activities the app starts, and runs the main looper while background work goes on.
 */
public final class AppDriver {
    private AppDriver() {
    }

    public static void startServer() {
        StubServer.start();
    }

    /** Runs the main looper for the given app time, letting background threads work meanwhile. */
    public static void run(long millis) {
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            pause();
        }
    }

    /** Runs the main looper without moving its clock until the condition holds (10 s at most). */
    public static void runUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            pause();
        }
    }

    /** Runs the main looper, moving its clock, until the condition holds (60 s at most). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            run(100);
        }
    }

    /** The intent a tile of the theme screen sends for a local theme: its config.json entries as extras. */
    public static Intent themeTile(Context context, File theme) throws Exception {
        JSONObject config = new JSONObject(Files.readString(new File(theme, "config.json").toPath()))
                .getJSONArray("list").getJSONObject(0);
        Intent intent = new Intent(context, LPreviewActivity.class).putExtra("subname", theme.getName())
                .putExtra("is_pos_chnage", config.getString("is_pos_change")).putExtra("isOnline", false);
        for (Iterator<String> keys = config.keys(); keys.hasNext(); ) {
            String key = keys.next();
            intent.putExtra(key, config.getString(key));
        }
        return intent;
    }

    /** Waits until the activity starts another of the app's screens, moving the clock, and launches it. */
    public static Activity next(Activity from) {
        long end = System.currentTimeMillis() + 20000;
        Intent intent;
        // Intents with no component (permission requests, choosers) go to the system, not the app.
        while ((intent = shadowOf(from).getNextStartedActivity()) == null || intent.getComponent() == null) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError(from.getClass().getSimpleName() + " started nothing");
            }
            run(100);
        }
        return launch(intent);
    }

    /** Starts the activity the intent names, through to a resumed window with focus. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().windowFocusChanged(true).get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static <T extends Activity> T launch(Class<T> type) {
        return launch(new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** Hands the finished child's result back to the activity that started it for a result. */
    public static void returnResult(Activity from, Activity child) {
        shadowOf(from).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** Clicks the view that shows the given text, as a user taps a labelled button. */
    public static void clickText(Activity activity, String text) {
        ArrayList<View> views = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        if (views.isEmpty()) {
            throw new AssertionError("no view shows " + text);
        }
        views.get(0).performClick();
    }

    /** Draws the activity's window into a PNG under target/screens. */
    public static void screenshot(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void pause() {
        try {
            Thread.sleep(5);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
