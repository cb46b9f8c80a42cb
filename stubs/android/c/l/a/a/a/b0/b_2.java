// Stand-in for Google Mobile Ads (initialization.InitializationStatus): no network, carries nothing.
package c.l.a.a.a.b0;

public class b_2 {
    public b_2() {}
}
