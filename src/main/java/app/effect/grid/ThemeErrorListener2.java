package app.effect.grid;

/**
 * Error listener for the get themes json request.
 */
public class ThemeErrorListener2 implements c.d.b.q.a_2 {
    public ThemeErrorListener2(OnlineThemeFragment3.OnlineThemesTask ownerTask) {
    }

    @Override
    public void a(c.d.b.u error) {
    }
}
