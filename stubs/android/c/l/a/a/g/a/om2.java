// Stand-in for Google Mobile Ads internals (client singletons): no network; j.b is the client factory.
package c.l.a.a.g.a;

public class om2 {
    public static final om2 j = new om2();

    public final dm2 b = new dm2();
}
