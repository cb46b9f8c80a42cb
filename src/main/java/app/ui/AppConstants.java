package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;

/**
 * App-wide constants and the storage folders kept in the "app_version_code" preferences.
 */
public class AppConstants {
    /** Preference key of the theme-list endpoint. */
    public static String BASE_URL = "BASE_URL";
    /** Pixabay API key sent with each image search (none needed by the stand-in server). */
    public static String key = "";
    /** Base address of the online lists (the lists name their host themselves). */
    public static String BASEURL = "";
    /** Thumbnails of the downloaded online backgrounds and GIFs, newest first. */
    public static ArrayList<String> bgPaths = new ArrayList<>();
    public static ArrayList<String> gifThumbs = new ArrayList<>();

    /**
     * Stores the app's folders under its external storage (internal storage when none is
     * mounted). The themes root is only named here: LCopyDataActivity creates and fills it.
     */
    public static void initStorage(Context context, String externalStorageState, SharedPreferences prefs) {
        File base = Environment.MEDIA_MOUNTED.equals(externalStorageState) ? context.getExternalFilesDir(null) : null;
        File app = new File(base != null ? base : context.getFilesDir(), "IntroMaker");
        String themes = new File(app, "Backgrounds").getAbsolutePath();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("root_path", themes);
        editor.putString("bg_path", themes);
        String[][] folders = {{"save_path", "Videos"}, {"animated_path", "Animated"}, {"only_bg_path", "OnlyBackgrounds"}};
        for (String[] folder : folders) {
            File dir = new File(app, folder[1]);
            dir.mkdirs();
            editor.putString(folder[0], dir.getAbsolutePath());
        }
        editor.apply();
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
