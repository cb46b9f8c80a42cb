package app.effect.grid;

public class ThemeErrorListener implements c.d.b.q.a_2
{
    public ThemeErrorListener(ThemeListFragment2.RemoteThemeTask remoteThemeTask)
    {

    }

    @Override
    public void a(c.d.b.u error)
    {

    }
}
