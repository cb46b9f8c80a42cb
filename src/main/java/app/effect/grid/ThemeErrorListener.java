package app.effect.grid;

public class ThemeErrorListener implements com.android.volley.Response.ErrorListener {

    public ThemeErrorListener(OnlineThemeFragment2.FetchOnlineThemesTask fetchOnlineThemesTask) {
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError volleyError) {
        // Request errors are ignored.
    }
}
