package typography.videomaker.animated.intromaker.support;

import android.app.Application;

import c.l.a.a.a.b0.b_2;
import c.l.a.a.a.b0.c_2;
import c.l.a.a.a.f_2;
import c.l.a.a.a.q;
import c.n.g2;

import app.delay.InitialDelay;
import typography.open.AppOpenManager;
import typography.videomaker.animated.intromaker.R;

public class MyApplications extends Application {


    /**
     * Runs once per process before any activity is created, so the setup below is in place for
     * every screen.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        q.q(this, new c_2() {
            @Override
            public void a(b_2 status) {
            }
        });
        new AppOpenManager(this, InitialDelay.defaultDelay, getString(R.string.Adx_Open), new f_2.a_2().a(), 1);
        g2.g_2 builder = g2.J(this);
        builder.a(g2.s.Notification);
        builder.c(true);
        builder.b();
    }
}
