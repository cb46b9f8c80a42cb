// Stand-in for Google Mobile Ads (com.google.android.gms.ads.LoadAdError, minified twin c.l.a.a.a.o): no network, never produced by a load.
package com.google.android.gms.ads;

public class LoadAdError extends c.l.a.a.a.a_2 {
    public LoadAdError(int code, String message) { super(code, message); }
}
