// Stand-in for Google Mobile Ads internals (IAdLoaderBuilder): no network; the built loader answers every load with a blank native ad on the main looper.
package c.l.a.a.g.a;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

public class dn2 {
    private s5 nativeListener;
    private kl2 adListener;

    /** forUnifiedNativeAd(listener) */
    public void t6(s5 listener) throws RemoteException { nativeListener = listener; }

    /** withAdListener(listener) */
    public void S0(kl2 listener) throws RemoteException { adListener = listener; }

    /** build() */
    public IAdLoader i5() throws RemoteException {
        s5 n = nativeListener;
        kl2 l = adListener;
        return request -> new Handler(Looper.getMainLooper()).post(() -> {
            if (n != null) n.a.onUnifiedNativeAdLoaded(new h5());
            if (l != null) l.a.onAdLoaded();
        });
    }
}
