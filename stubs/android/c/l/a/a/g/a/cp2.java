// Stand-in for Google Mobile Ads internals (AdRequest data): no network, carries nothing.
package c.l.a.a.g.a;

public class cp2 {
    public cp2(bp2 builder) {}
}
