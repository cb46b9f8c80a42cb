package app.effect.grid;

public class ConfigErrorListener2 implements com.android.volley.Response.ErrorListener {
        public ConfigErrorListener2(ThemeFragment.FetchOnlineThemesTask task) {
        }

        // Request errors are ignored.
        @Override
        public void onErrorResponse(com.android.volley.VolleyError error){}
        }
