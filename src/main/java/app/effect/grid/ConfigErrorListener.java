package app.effect.grid;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ConfigErrorListener implements Response.ErrorListener {


	public ConfigErrorListener(OnlineThemeFragment.OnlineListTask holder) {
	}


	@Override
	public void onErrorResponse(VolleyError arg0) {
	}
}
