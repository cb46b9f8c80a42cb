// Stand-in for Google Mobile Ads (AdSize): no network; f = BANNER (320x50).
package c.l.a.a.a;

public class g_2 {
    public static final g_2 f = new g_2(320, 50);

    public final int width;
    public final int height;

    public g_2(int width, int height) { this.width = width; this.height = height; }
}
