package app.effect.grid;

public class IgnoreErrorListener implements com.android.volley.Response.ErrorListener {

    public IgnoreErrorListener(TrendingFragment.TrendingRemoteFetchTask onlineThemeTask) {
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError volleyError) {
    }
}
