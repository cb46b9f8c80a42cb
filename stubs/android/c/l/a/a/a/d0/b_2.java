// Stand-in for Google Mobile Ads (interstitial.InterstitialAdLoadCallback): no network, callbacks only.
package c.l.a.a.a.d0;

import c.l.a.a.a.o;

public abstract class b_2 {
    /** onAdLoaded(InterstitialAd); the argument is a c.l.a.a.a.d0.a_2 */
    public void b(Object ad) {}

    /** onAdFailedToLoad(LoadAdError) */
    public void a(o error) {}
}
