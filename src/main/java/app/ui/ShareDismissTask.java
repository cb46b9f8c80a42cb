/*
 * Shows the share activity's interstitialAd via the given DelayedTask and then closes the loading
 * dialog; an exception from show leaves the dialog open and is only logged.
 */
package app.ui;

import app.ads.DebugLog;

import typography.videomaker.animated.intromaker.LShareActivity;

public class ShareDismissTask implements Runnable {
    public final LShareActivity.DelayedTask task;

    public ShareDismissTask(LShareActivity.DelayedTask task) {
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
            new DebugLog("Main Activity MyTask_", e.getMessage());
        }
    }
}
