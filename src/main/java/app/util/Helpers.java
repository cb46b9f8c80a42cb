package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Static helpers shared by several screens.
 */
public class Helpers {
    /** Whether a network is connected. */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /** Debug log of the app-open ad manager. */
    public static void debugLog(String message) {
        Log.d("AppOpenManager", message);
    }

    /** Reads a file as text. */
    public static String readFile(String filePath) throws IOException {
        return read(new FileInputStream(filePath));
    }

    /** Reads an asset as text. */
    public static String readAsset(String assetName, Context context) throws IOException {
        return read(context.getAssets().open(assetName));
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = stream.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }

    /** Names of the files in an asset folder. */
    public static ArrayList<String> listAssets(Context context, String folder) throws IOException {
        return new ArrayList<>(Arrays.asList(context.getAssets().list(folder)));
    }
}
