package app.effect.grid;

public class ThemeErrorListener3 implements com.android.volley.Response.ErrorListener
{
    public ThemeErrorListener3(ThemeListFragment2.RemoteThemeTask remoteThemeTask)
    {

    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error)
    {

    }
}
