/*
 * Ignores Volley errors for the remote theme list: the task isn't kept and nothing changes.
 */
package app.effect.grid;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class NewYearListErrorListener implements Response.ErrorListener {
    public NewYearListErrorListener(NewYearThemesFragment.RemoteThemeFetchTask task) {
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
    }
}
