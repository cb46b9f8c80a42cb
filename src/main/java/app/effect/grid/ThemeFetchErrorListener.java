package app.effect.grid;

import c.d.b.q.a_2;
import c.d.b.u;

public class ThemeFetchErrorListener implements a_2 {
    public ThemeFetchErrorListener(ThemeListFragment3.RemoteThemeFetchTask remoteThemeFetchTask) {
    }

    @Override
    public void a(u volleyError) {
    }
}
