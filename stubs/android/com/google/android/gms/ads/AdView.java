// Stand-in for Google Mobile Ads (AdView, the banner): no network, see BaseAdView.
package com.google.android.gms.ads;

import android.content.Context;

public class AdView extends BaseAdView {
    public AdView(Context context) { super(context); }
}
