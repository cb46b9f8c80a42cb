/*
 * Volley error callback for the animated theme list request. It ignores the error, so the grid
 * keeps only the local themes.
 */
package app.effect.grid;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class AnimatedListErrorListener implements Response.ErrorListener {

    public AnimatedListErrorListener(AnimatedThemesFragment.OnlineThemeLoadTask task) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
