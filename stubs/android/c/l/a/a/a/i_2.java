// Stand-in for Google Mobile Ads (AdView, banner): no network, see c.l.a.a.a.k_2 (BaseAdView).
package c.l.a.a.a;

import android.content.Context;

public class i_2 extends k_2 {
    public i_2(Context context) { super(context); }
}
