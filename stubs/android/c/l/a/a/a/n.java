// Stand-in for Google Mobile Ads (legacy com.google.android.gms.ads.InterstitialAd): no network, a load reports "loaded" on the main looper, show closes at once.
package c.l.a.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdListener;

public class n {
    private String adUnitId;
    private AdListener listener;
    private boolean loaded;

    public n(Context context) {}

    /** setAdUnitId(String) */
    public void d(String adUnitId) { this.adUnitId = adUnitId; }

    /** loadAd(AdRequest) */
    public void b(f_2 request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            if (listener != null) listener.onAdLoaded();
        });
    }

    /** setAdListener(AdListener) */
    public void c(AdListener listener) { this.listener = listener; }

    /** isLoaded() */
    public boolean a() { return loaded; }

    /** show(): the blank ad is shown and closed at once. */
    public void f() {
        if (!loaded) return;
        loaded = false;
        if (listener != null) listener.onAdClosed();
    }
}
