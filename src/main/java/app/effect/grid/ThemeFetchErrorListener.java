package app.effect.grid;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ThemeFetchErrorListener implements Response.ErrorListener {
    public ThemeFetchErrorListener(ThemeListFragment3.RemoteThemeFetchTask remoteThemeFetchTask) {
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
    }
}
