// Stand-in for Google Mobile Ads (initialization.OnInitializationCompleteListener): no network.
package c.l.a.a.a.b0;

public interface c_2 {
    /** onInitializationComplete(InitializationStatus) */
    void a(b_2 status);
}
