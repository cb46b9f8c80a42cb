package app.effect.grid;

/**
 * Error listener for the get themes json request.
 */
public class BirthdayListErrorListener implements com.android.volley.Response.ErrorListener {
    public BirthdayListErrorListener(BirthdayThemesFragment.OnlineThemesTask task) {
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
    }
}
