// Stand-in for Google Mobile Ads (UnifiedNativeAd): no network, a blank ad (every asset null).
package com.google.android.gms.ads.formats;

public abstract class UnifiedNativeAd {
    public String getHeadline() { return null; }

    public String getBody() { return null; }

    public String getCallToAction() { return null; }

    public String getPrice() { return null; }

    public String getStore() { return null; }

    public Double getStarRating() { return null; }

    public String getAdvertiser() { return null; }

    public void destroy() {}

    /** The result is unused. */
    public void getVideoController() {}

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
