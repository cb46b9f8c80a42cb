// Stand-in for Google Mobile Ads internals (AdRequest builder data): no network; d = test device ids.
package c.l.a.a.g.a;

import java.util.HashSet;
import java.util.Set;

public class bp2 {
    public final Set<String> d = new HashSet<>();

    public bp2() {}
}
