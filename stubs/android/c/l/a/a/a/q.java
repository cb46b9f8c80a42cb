// Stand-in for Google Mobile Ads (MobileAds, plus Preconditions.checkNotNull merged here): no network, initialisation completes at once.
package c.l.a.a.a;

import android.content.Context;

public class q {
    /** MobileAds.initialize(Context, OnInitializationCompleteListener) */
    public static void q(Context context, c.l.a.a.a.b0.c_2 listener) {
        if (listener != null) listener.a(new c.l.a.a.a.b0.b_2());
    }

    /** Preconditions.checkNotNull(Object, String) */
    public static <T> T k(T value, String message) {
        if (value == null) throw new NullPointerException(message);
        return value;
    }
}
