/*
 * Volley error callback for the new-themes list request; it ignores both the task and the error.
 */
package app.effect.grid;

public class NewListErrorListener implements com.android.volley.Response.ErrorListener
{
    public NewListErrorListener(NewThemesFragment.RemoteThemeTask task)
    {

    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error)
    {

    }
}
