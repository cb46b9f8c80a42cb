// Stand-in for Google Mobile Ads (BaseAdView, banner base of c.l.a.a.a.i_2 = AdView): no network, a load reports "loaded" on the main looper and shows nothing.
package c.l.a.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;

public abstract class k_2 extends FrameLayout {
    private String adUnitId;
    private g_2 adSize;
    private AdListener listener;

    public k_2(Context context) { super(context); }

    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }
    public void setAdSize(g_2 adSize) { this.adSize = adSize; }
    public void setAdListener(AdListener listener) { this.listener = listener; }

    /** loadAd(AdRequest) */
    public void b(f_2 request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onAdLoaded();
        });
    }

    /** destroy() */
    public void a() { listener = null; }
}
