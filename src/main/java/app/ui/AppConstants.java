package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.intro.editor.ui.model.EffectItem;

/**
 * App-wide constants and the storage folders kept in the "app_version_code" preferences.
 */
public class AppConstants {
    /** Preference key of the theme-list endpoint. */
    public static String BASE_URL = "BASE_URL";
    /** Pixabay API key sent with each image search. */
    public static String key = "";
    /** Base address of the online lists (the lists name their host themselves). */
    public static String BASEURL = "";
    /** Thumbnails of the downloaded online backgrounds and GIFs, newest first. */
    public static ArrayList<String> bgPaths = new ArrayList<>();
    public static ArrayList<String> gifThumbs = new ArrayList<>();

    /** Name of the app's own folder under its storage. */
    public static String appFolder = "IntroMaker";

    /** The style last applied in the editor; a relaunch of the editor restores it. */
    public static EffectItem currentEffect;

    /** The editor's background colour palette, one parseColor string a swatch. */
    public static List<String> colors = Arrays.asList("#FFFFFF", "#000000", "#F44336", "#E91E63", "#9C27B0",
            "#3F51B5", "#2196F3", "#00BCD4", "#009688", "#4CAF50", "#CDDC39", "#FFEB3B", "#FF9800", "#795548", "#607D8B");

    /** Other names of the theme-list preference key, read by the theme tabs. */
    public static String baseUrlKey = BASE_URL;
    public static String apiUrl = BASE_URL;
    public static String themesPath = BASE_URL;
    public static String remotePath = BASE_URL;
    /** The theme server's folder names, read by the theme tabs beside the URLs they write out. */
    public static String baseUrl = "IntroMaker/";
    public static String serverUrl = baseUrl;
    public static String themesroot = baseUrl;
    public static String backgroundsFolder = "Backgrounds";

    /**
     * Stores the app's folders under its external storage (internal storage when none is
     * mounted). The themes root, and the GIF and background folders in it, are only named here:
     * LCopyDataActivity creates and fills the root.
     */
    public static void initStorage(Context context, String externalStorageState, SharedPreferences prefs) {
        File base = Environment.MEDIA_MOUNTED.equals(externalStorageState) ? context.getExternalFilesDir(null) : null;
        File app = new File(base != null ? base : context.getFilesDir(), "IntroMaker");
        String themes = new File(app, "Backgrounds").getAbsolutePath();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("root_path", themes);
        editor.putString("bg_path", themes);
        // The online lists skip an entry whose root_path + "/" + thumb_path exists ("Gifs/...",
        // "BG/..."), so their downloads go there; the downloads create these folders.
        editor.putString("animated_path", themes + "/Gifs");
        editor.putString("only_bg_path", themes + "/BG");
        File videos = new File(app, "Videos");
        videos.mkdirs();
        editor.putString("save_path", videos.getAbsolutePath());
        editor.apply();
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** Decodes an image from the app's assets; null when it can't be read. */
    public static Bitmap loadBitmap(Context context, String assetPath) {
        try (InputStream in = context.getAssets().open(assetPath)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }
}
