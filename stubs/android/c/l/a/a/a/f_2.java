// Stand-in for Google Mobile Ads (AdRequest, with a_2 = AdRequest.Builder): no network, carries nothing.
package c.l.a.a.a;

public class f_2 {
    public f_2(a_2 builder) {}

    public static class a_2 {
        public a_2() {}

        /** build() */
        public f_2 a() { return new f_2(this); }
    }
}
