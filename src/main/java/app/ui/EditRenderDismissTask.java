/*
 * Shows the activity's adxAd, reached through the given AdWaitTask, then dismisses its wait
 * dialog.
 */
package app.ui;

import app.ads.DebugLog;

import typography.videomaker.animated.intromaker.LEditCustomActivity;

public class EditRenderDismissTask implements Runnable {

    public final LEditCustomActivity.AdWaitTask task;

    public EditRenderDismissTask(LEditCustomActivity.AdWaitTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        try {
            task.activity.adxAd.show();
            // Reached only if show returns; a throw from show skips the dismissal and is logged
            // with its message.
            if (task.activity.waitDialog != null) {
                task.activity.waitDialog.dismiss();
            }
        } catch (Exception e) {
            new DebugLog("Main Activity MyTask_", e.getMessage());
        }
    }
}
