// Stand-in for Google Mobile Ads internals (task that makes the AdLoader builder): no network; b(..) returns a dn2.
package c.l.a.a.g.a;

import android.content.Context;

public class jm2 {
    public jm2(dm2 factory, Context context, String adUnitId, gb adapterCreator) {}

    public Object b(Context context, boolean remote) { return new dn2(); }
}
