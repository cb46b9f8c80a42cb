// Stand-in for R8's bag of merged library helpers under this name: Volley's newRequestQueue and
// the ad SDK's warning/error log calls.
package b.x;

import android.content.Context;
import android.util.Log;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class u {
    public static RequestQueue o0(Context context) {
        return Volley.newRequestQueue(context);
    }

    public static void h3(String message, Throwable error) {
        Log.w("Ads", message, error);
    }

    public static void d3(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
