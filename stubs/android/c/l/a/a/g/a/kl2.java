// Stand-in for Google Mobile Ads internals (AdListener wrapper): no network.
package c.l.a.a.g.a;

import com.google.android.gms.ads.AdListener;

public class kl2 {
    public final AdListener a;

    public kl2(AdListener listener) { a = listener; }
}
