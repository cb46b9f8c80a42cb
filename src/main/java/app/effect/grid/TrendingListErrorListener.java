/*
 * Receives Volley errors for the remote theme request and does nothing with them or with the task
 * it was given.
 */
package app.effect.grid;

public class TrendingListErrorListener implements com.android.volley.Response.ErrorListener {

    public TrendingListErrorListener(TrendingThemesFragment.TrendingRemoteFetchTask task) {
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError volleyError) {
    }
}
