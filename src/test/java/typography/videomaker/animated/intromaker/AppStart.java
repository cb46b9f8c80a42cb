package typography.videomaker.animated.intromaker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start command (README): launches the manifest's launcher activity with the stand-in
 * server, waits as a user does, pages through the tutorial to Done, and saves each screen reached
 * to target/screens until home. Run through JUnitCore, not as part of the tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    @Test
    public void start() throws Exception {
        AppDriver.startServer();
        Context context = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        ResolveInfo launcher = context.getPackageManager().resolveActivity(main, 0);
        Activity screen = AppDriver.launch(main.setClassName(context, launcher.activityInfo.name));
        for (int n = 1; ; n++) {
            AppDriver.run(300);
            AppDriver.screenshot(screen, n + "-" + screen.getClass().getSimpleName());
            System.out.println("screen " + n + ": " + screen.getClass().getName());
            if (screen instanceof BMainActivity) {
                break;
            }
            View next = screen.findViewById(com.github.paolorotolo.appintro.R.id.next);
            while (next != null && next.getVisibility() == View.VISIBLE) {
                next.performClick();
                AppDriver.run(300);
            }
            View done = screen.findViewById(com.github.paolorotolo.appintro.R.id.done);
            if (done != null) {
                done.performClick();
            }
            screen = AppDriver.next(screen);
        }
    }
}
