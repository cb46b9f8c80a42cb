package app.effect.grid;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ThemeListErrorListener implements Response.ErrorListener {

    public ThemeListErrorListener(ThemeListFragment.OnlineThemeLoadTask onlineThemeLoadTask) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
