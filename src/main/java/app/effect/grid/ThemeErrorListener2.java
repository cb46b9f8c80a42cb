package app.effect.grid;

/**
 * Error listener for the get themes json request.
 */
public class ThemeErrorListener2 implements com.android.volley.Response.ErrorListener {
    public ThemeErrorListener2(OnlineThemeFragment3.OnlineThemesTask ownerTask) {
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
    }
}
