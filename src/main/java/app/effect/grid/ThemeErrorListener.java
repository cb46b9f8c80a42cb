package app.effect.grid;

public class ThemeErrorListener implements c.d.b.q.a_2 {

    public ThemeErrorListener(OnlineThemeFragment2.FetchOnlineThemesTask fetchOnlineThemesTask) {
    }

    @Override // c.d.b.q.a_2
    public void a(c.d.b.u volleyError) {
        // Request errors are ignored.
    }
}
