// Stand-in for Google Mobile Ads internals (UnifiedNativeAd implementation): no network, a blank ad; c_4 = icon (null: no icon).
package c.l.a.a.g.a;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class h5 extends UnifiedNativeAd {
    public Image c_4;

    /** NativeAd.Image implementation; b_4 = getDrawable(). The code never names this type. */
    public static class Image {
        public Drawable b_4;
    }
}
