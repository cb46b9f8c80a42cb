package app.effect.grid;

public class ConfigErrorListener2 implements c.d.b.q.a_2 {
        public ConfigErrorListener2(ThemeFragment.FetchOnlineThemesTask task) {
        }

        // Request errors are ignored.
        @Override
        public void a(c.d.b.u error){}
        }
