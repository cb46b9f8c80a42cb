// Stand-in for OneSignal (the 3.x startInit API): no network, init does nothing.
package com.onesignal;

import android.content.Context;

public class OneSignal {
    public static Builder startInit(Context context) { return new Builder(); }

    public static class Builder {
        public Builder inFocusDisplaying(OSInFocusDisplayOption option) { return this; }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean set) { return this; }

        public void init() {}
    }

    public enum OSInFocusDisplayOption { Notification }
}
