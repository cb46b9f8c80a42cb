// Stand-in for Google Mobile Ads internals (AdRequestParcel factory): no network; the request itself serves as the parcel.
package c.l.a.a.g.a;

import android.content.Context;

public class rl2 {
    public static cp2 a(Context context, cp2 request) { return request; }
}
