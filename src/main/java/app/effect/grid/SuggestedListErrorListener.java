/*
 * Receives failures of the suggested-theme list request and drops them, so after a failed fetch
 * only local themes are listed.
 */
package app.effect.grid;

public class SuggestedListErrorListener implements com.android.volley.Response.ErrorListener {

    public SuggestedListErrorListener(SuggestedThemesFragment.FetchOnlineThemesTask task) {
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError volleyError) {
        // Request errors are ignored.
    }
}
