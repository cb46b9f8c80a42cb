// Stand-in for Google Mobile Ads (com.google.android.gms.ads.AdListener, minified twin c.l.a.a.a.c_2): no network, callbacks only.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {}
    public void onAdClosed() {}
    public void onAdFailedToLoad(int errorCode) {}
    public void onAdFailedToLoad(LoadAdError error) {}
    public void onAdFailedToLoad(c.l.a.a.a.o error) { onAdFailedToLoad((LoadAdError) error); }
}
