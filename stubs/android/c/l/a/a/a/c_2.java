// Stand-in for Google Mobile Ads (AdListener, minified name; same class as com.google.android.gms.ads.AdListener): no network, callbacks only.
package c.l.a.a.a;

public abstract class c_2 extends com.google.android.gms.ads.AdListener {
}
