/*
 * Volley error callback for the online theme list request; it ignores both the task and the error,
 * so the list stays unchanged.
 */
package app.effect.grid;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class NavratriListErrorListener implements Response.ErrorListener {

    public NavratriListErrorListener(NavratriThemesFragment.FetchOnlineThemesTask task) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
