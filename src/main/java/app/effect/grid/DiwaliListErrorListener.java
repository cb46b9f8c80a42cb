/*
 * Takes failed Diwali list requests and ignores them, leaving only the locally found themes on
 * screen.
 */
package app.effect.grid;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class DiwaliListErrorListener implements Response.ErrorListener {


	public DiwaliListErrorListener(DiwaliThemesFragment.OnlineListTask task) {
	}


	@Override
	public void onErrorResponse(VolleyError arg0) {
	}
}
