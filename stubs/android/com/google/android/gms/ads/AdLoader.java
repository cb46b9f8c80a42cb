// Stand-in for Google Mobile Ads (AdLoader): no network; the app builds it by hand from the SDK's
// internal loader (see c.l.a.a.g.a.dn2) and loads through that loader.
package com.google.android.gms.ads;

import android.content.Context;

import c.l.a.a.g.a.IAdLoader;

public class AdLoader {
    public final Context context;
    public final IAdLoader loader;

    public AdLoader(Context context, IAdLoader loader) { this.context = context; this.loader = loader; }
}
