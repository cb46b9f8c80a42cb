/*
 * Shows the activity's adxInterstitial, reached through the given AdWaitTaskC, and then dismisses
 * the wait dialog.
 */
package app.ui;

import app.ads.DebugLog;

import typography.videomaker.animated.intromaker.LEditCustomActivity;

public class EditDismissTask implements Runnable {

    public final LEditCustomActivity.AdWaitTaskC task;

    public EditDismissTask(LEditCustomActivity.AdWaitTaskC task) {
        this.task = task;
    }

    @Override
    public void run() {
        try {
            task.activity.adxInterstitial.show();
            // The dialog is dismissed only after show returns; if show throws, the dialog stays up
            // and the message is logged.
            if (task.activity.waitDialog != null) {
                task.activity.waitDialog.dismiss();
            }
        } catch (Exception e) {
            new DebugLog("Main Activity MyTask_", e.getMessage());
        }
    }
}
