// Stand-in for Google Mobile Ads internals (IAdLoader; the code never names this type, only calls w1 on AdLoader.loader): no network.
package c.l.a.a.g.a;

import android.os.RemoteException;

public interface IAdLoader {
    /** loadAd(AdRequestParcel) */
    void w1(cp2 request) throws RemoteException;
}
