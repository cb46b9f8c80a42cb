// Stand-in for Google Mobile Ads (LoadAdError, minified name; same class as com.google.android.gms.ads.LoadAdError): no network, never produced by a load.
package c.l.a.a.a;

public class o extends com.google.android.gms.ads.LoadAdError {
    public o(int code, String message) { super(code, message); }

    /** The failure text (getMessage). */
    public String c() { return b; }
}
