// Stand-in for Google Mobile Ads (interstitial.InterstitialAd, new API): no network, a load answers a blank ad on the main looper, show reports shown then dismissed at once.
package c.l.a.a.a.d0;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import c.l.a.a.a.f_2;
import c.l.a.a.a.m_2;

public class a_2 {
    private m_2 callback;

    /** InterstitialAd.load(Context, String, AdRequest, InterstitialAdLoadCallback) */
    public static void a(Context context, String adUnitId, f_2 request, b_2 loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.b(new a_2()));
    }

    public void setFullScreenContentCallback(m_2 callback) { this.callback = callback; }

    /** show(Activity) */
    public void b(Activity activity) {
        if (callback != null) {
            callback.c();
            callback.a();
        }
    }
}
