// Stand-in for Google Mobile Ads (AdLoader): no network; a = the Context, b_4 = the internal loader (see c.l.a.a.g.a.dn2).
package c.l.a.a.a;

import android.content.Context;

import c.l.a.a.g.a.IAdLoader;

public class e_2 {
    public final Context a;
    public final IAdLoader b_4;

    public e_2(Context context, IAdLoader loader) { a = context; b_4 = loader; }
}
