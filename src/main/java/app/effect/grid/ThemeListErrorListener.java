package app.effect.grid;

import c.d.b.q.a_2;
import c.d.b.u;

public class ThemeListErrorListener implements a_2 {

    public ThemeListErrorListener(ThemeListFragment.OnlineThemeLoadTask onlineThemeLoadTask) {
    }

    @Override
    public void a(u error) {

    }
}
