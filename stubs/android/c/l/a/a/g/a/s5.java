// Stand-in for Google Mobile Ads internals (wrapper of UnifiedNativeAd.OnUnifiedNativeAdLoadedListener): no network.
package c.l.a.a.g.a;

import c.l.a.a.a.y.k_2;

public class s5 {
    public final k_2.a_2 a;

    public s5(k_2.a_2 listener) { a = listener; }
}
