// Stand-in for Google Mobile Ads (FullScreenContentCallback): no network, callbacks only.
package c.l.a.a.a;

public abstract class m_2 {
    /** onAdDismissedFullScreenContent() */
    public void a() {}

    /** onAdFailedToShowFullScreenContent(AdError) */
    public void b(a_2 error) {}

    /** onAdShowedFullScreenContent() */
    public void c() {}
}
