/*
 * Shows the activity's interstitial, reached through the given AdWaitTask, and dismisses the wait
 * dialog afterwards; an exception from either step is caught and its message logged.
 */
package app.ui;

import app.ads.DebugLog;

import typography.videomaker.animated.intromaker.BMainActivity;

public class MainInterstitialDismissTask implements Runnable {
    public final BMainActivity.AdWaitTask task;

    public MainInterstitialDismissTask(BMainActivity.AdWaitTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        try {
            task.activity.interstitial.show();
            if (task.activity.waitDialog != null) {
                task.activity.waitDialog.dismiss();
            }
        } catch (Exception e) {
            new DebugLog("Main Activity MyTask_", e.getMessage());
        }
    }
}
