/*
 * Receives failures of the Christmas list request and ignores them, so only locally found themes
 * remain listed.
 */
package app.effect.grid;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ChristmasListErrorListener implements Response.ErrorListener {
    public ChristmasListErrorListener(ChristmasThemesFragment.ChristmasRemoteFetchTask task) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
