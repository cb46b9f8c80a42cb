/*
 * Receives Volley failures for the online theme list request; its constructor discards the task it
 * is given.
 */
package app.effect.grid;

public class SpecialListErrorListener implements com.android.volley.Response.ErrorListener {
        public SpecialListErrorListener(SpecialThemesFragment.FetchOnlineThemesTask task) {
        }

        // Request errors are ignored.
        @Override
        public void onErrorResponse(com.android.volley.VolleyError error){}
        }
