// Stand-in for R8's bag of merged library helpers under this name: Volley's newRequestQueue and
// the ad SDK's warning/error log calls, the colour picker's renderer factory.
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

    /** The colour picker's renderer for a wheel type. */
    public static c.j.a.l.c_2 R(c.j.a.c_2.b_2 type) {
        return new c.j.a.l.c_2();
    }
}
