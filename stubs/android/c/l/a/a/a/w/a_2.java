// Stand-in for Google Mobile Ads (appopen.AppOpenAd, with a_3 = AppOpenAdLoadCallback): no network, a load answers a blank ad on the main looper, show reports shown then dismissed at once.
package c.l.a.a.a.w;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import c.l.a.a.a.f_2;
import c.l.a.a.a.m_2;
import c.l.a.a.a.o;

public class a_2 {
    private m_2 callback;

    public static void load(Context context, String adUnitId, f_2 request, int orientation, a_3 loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.d(new a_2()));
    }

    public void setFullScreenContentCallback(m_2 callback) { this.callback = callback; }

    public void show(Activity activity) {
        if (callback != null) {
            callback.c();
            callback.a();
        }
    }

    public abstract static class a_3 {
        /** onAppOpenAdFailedToLoad(LoadAdError) */
        public void c(o error) {}

        /** onAppOpenAdLoaded(AppOpenAd) */
        public void d(a_2 ad) {}
    }
}
