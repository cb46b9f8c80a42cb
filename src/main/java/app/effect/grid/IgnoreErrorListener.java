package app.effect.grid;

public class IgnoreErrorListener implements c.d.b.q.a_2 {

    public IgnoreErrorListener(OnlineThemeLoader.OnlineThemeTask onlineThemeTask) {
    }

    @Override
    public void a(c.d.b.u volleyError) {
    }
}
