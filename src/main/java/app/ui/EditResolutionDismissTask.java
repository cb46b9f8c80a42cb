/*
 * Shows adxInterstitialB of the activity behind the given AdWaitTaskB, then dismisses the wait
 * dialog.
 */
package app.ui;

import app.ads.DebugLog;

import typography.videomaker.animated.intromaker.LEditCustomActivity;

public class EditResolutionDismissTask implements Runnable {

    public final LEditCustomActivity.AdWaitTaskB task;

    public EditResolutionDismissTask(LEditCustomActivity.AdWaitTaskB task) {
        this.task = task;
    }

    @Override
    public void run() {
        try {
            task.activity.adxInterstitialB.show();
            // Show comes first; if it throws, the dialog is left showing and only a log entry is
            // made.
            if (task.activity.waitDialog != null) {
                task.activity.waitDialog.dismiss();
            }
        } catch (Exception e) {
            new DebugLog("Main Activity MyTask_", e.getMessage());
        }
    }
}
