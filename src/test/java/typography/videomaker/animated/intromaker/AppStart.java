package typography.videomaker.animated.intromaker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

import app.dialog.ExportDialog;

/**
 * The app's start command (README): launches the manifest's launcher activity with the stand-in
 * server, waits as a user does, pages through the tutorial to Done, then goes home's main path: a
 * local theme, its preview, the editor with a typed text, Save at 540, the share screen, home again,
 * My Videos and the saved video. Saves each screen reached to target/screens. Run through JUnitCore,
 * not as part of the tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    private int n;

    @Test
    public void start() throws Exception {
        AppDriver.startServer();
        Context context = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        ResolveInfo launcher = context.getPackageManager().resolveActivity(main, 0);
        Activity screen = AppDriver.launch(main.setClassName(context, launcher.activityInfo.name));
        while (true) {
            shown(screen);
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

        AppDriver.clickText(screen, "Start");
        LStartupActivity themes = (LStartupActivity) AppDriver.next(screen);
        RecyclerView tiles = themes.findViewById(R.id.rv_data);
        AppDriver.waitFor(() -> tiles.getAdapter() != null && tiles.getChildCount() > 1 && tiles.getChildCount() == tiles.getAdapter().getItemCount());
        shown(themes);
        tiles.getChildAt(0).findViewById(R.id.rlview).performClick();
        LPreviewActivity preview = (LPreviewActivity) AppDriver.next(themes);
        AppDriver.runUntil(() -> preview.animationView.getComposition() != null);
        shown(preview);
        preview.findViewById(R.id.lay_edit).performClick();
        LEditCustomActivity editor = (LEditCustomActivity) AppDriver.next(preview);
        AppDriver.runUntil(() -> editor.animationView.getComposition() != null);
        editor.text1Edit.setText("MY INTRO");
        shown(editor);
        editor.findViewById(R.id.iv_save).performClick();
        AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ExportDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.button_1).performClick();
        AppDriver.waitFor(() -> !editor.loadingDialog.isShowing());
        Activity share = shown(AppDriver.next(editor));
        share.findViewById(R.id.iv_home).performClick();
        Activity home = shown(AppDriver.next(share));
        AppDriver.clickText(home, "My Videos");
        LSavedListActivity saved = (LSavedListActivity) AppDriver.next(home);
        AppDriver.waitFor(() -> saved.recyclerView.getChildCount() > 0);
        shown(saved);
        saved.recyclerView.getChildAt(0).findViewById(R.id.rl_lay_vids).performClick();
        shown(AppDriver.next(saved));
    }

    /** Lets the screen settle, saves its PNG and prints its line. */
    private Activity shown(Activity screen) throws IOException {
        AppDriver.run(300);
        n++;
        AppDriver.screenshot(screen, n + "-" + screen.getClass().getSimpleName());
        System.out.println("screen " + n + ": " + screen.getClass().getName());
        return screen;
    }
}
