// Stand-in for Google Mobile Ads internals (ad-client factory): no network, a marker.
package c.l.a.a.g.a;

public class dm2 {
}
