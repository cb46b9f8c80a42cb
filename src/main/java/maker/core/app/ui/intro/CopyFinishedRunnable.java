package maker.core.app.ui.intro;

import android.content.Intent;

import typography.videomaker.animated.intromaker.BMainActivity;
import typography.videomaker.animated.intromaker.tutorial.LCopyDataActivity;

/**
 * Runs once the bundled themes are unpacked: opens the home screen and closes the copy screen.
 */
public class CopyFinishedRunnable implements Runnable {
    public final LCopyDataActivity.UnzipTask task;

    public CopyFinishedRunnable(LCopyDataActivity.UnzipTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.startActivity(new Intent(task.activity, BMainActivity.class));
        task.activity.finish();
    }
}
