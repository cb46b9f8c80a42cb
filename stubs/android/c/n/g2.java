// Stand-in for OneSignal (com.onesignal.OneSignal, 3.x startInit API): no network, init does nothing.
package c.n;

import android.content.Context;

public class g2 {
    /** startInit(Context) */
    public static g_2 J(Context context) { return new g_2(); }

    /** OneSignal.Builder */
    public static class g_2 {
        /** inFocusDisplaying(OSInFocusDisplayOption) */
        public g_2 a(s option) { return this; }

        /** unsubscribeWhenNotificationsAreDisabled(boolean) */
        public g_2 c(boolean set) { return this; }

        /** init() */
        public void b() {}
    }

    /** OSInFocusDisplayOption */
    public enum s { Notification }
}
