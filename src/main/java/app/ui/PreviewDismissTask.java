/*
 * Shows the preview activity's interstitialAd, reached through the given PreviewTask, then
 * dismisses the loading dialog; the dismissal is skipped if show throws, and the message is
 * logged.
 */
package app.ui;

import app.ads.DebugLog;

import typography.videomaker.animated.intromaker.LVideoPreviewActivity;

public class PreviewDismissTask implements Runnable {

    public final LVideoPreviewActivity.PreviewTask task;

    public PreviewDismissTask(LVideoPreviewActivity.PreviewTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        try {
            task.activity.interstitialAd.show();
            if (task.activity.loadingDialog != null) {
                task.activity.loadingDialog.dismiss();
            }
        } catch (Exception e) {
            new DebugLog("Start Activity MyTask_", e.getMessage());
        }
    }
}
