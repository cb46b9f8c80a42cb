// Stand-in for Google Mobile Ads internals (mediation adapter creator): no network, a marker.
package c.l.a.a.g.a;

public class gb {
    public gb() {}
}
