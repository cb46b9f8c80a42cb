// Stand-in for Google Mobile Ads internals (wrapper of UnifiedNativeAd.OnUnifiedNativeAdLoadedListener): no network.
package c.l.a.a.g.a;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class s5 {
    public final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener a;

    public s5(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) { a = listener; }
}
