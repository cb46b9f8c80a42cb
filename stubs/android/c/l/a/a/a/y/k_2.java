// Stand-in for Google Mobile Ads (formats.UnifiedNativeAd): no network, a blank ad (every asset null).
package c.l.a.a.a.y;

public abstract class k_2 {
    /** getHeadline() */
    public String e() { return null; }
    /** getBody() */
    public String c() { return null; }
    /** getCallToAction() */
    public String d() { return null; }
    /** getPrice() */
    public String f() { return null; }
    /** getStore() */
    public String h() { return null; }
    /** getStarRating() */
    public Double g() { return null; }
    /** getAdvertiser() */
    public String b() { return null; }
    /** destroy() */
    public void a() {}
    /** getVideoController(), result unused */
    public void i() {}

    /** UnifiedNativeAd.OnUnifiedNativeAdLoadedListener */
    public interface a_2 {
        void onUnifiedNativeAdLoaded(k_2 ad);
    }
}
