package c.l.a.b.b0;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

/**
 * Static helpers shared by several screens.
 */
public class g_2 {
    /** Whether a network is connected. */
    public static boolean V(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /** Debug log of the app-open ad manager. */
    public static void c0(String message) {
        Log.d("AppOpenManager", message);
    }
}
