package app.effect.grid;

import c.d.b.q.a_2;
import c.d.b.u;

public class OfflineThemeErrorListener implements a_2 {

    public OfflineThemeErrorListener(ThemeGalleryFragment.FetchOnlineTask onlineThemeLoadTask) {
    }

    @Override
    public void a(u error) {

    }
}
