package app.effect.grid;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class OfflineThemeErrorListener implements Response.ErrorListener {

    public OfflineThemeErrorListener(ThemeGalleryFragment.FetchOnlineThemesTask onlineThemeLoadTask) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
