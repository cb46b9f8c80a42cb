/*
 * Shows the startup activity's interstitialAd through the given AdWaitTask, then dismisses
 * adLoadingView; if show throws, the view stays and the message is logged.
 */
package app.ui;

import app.ads.DebugLog;

import typography.videomaker.animated.intromaker.LStartupActivity;

public class StartupDismissTask implements Runnable {
    public final LStartupActivity.AdWaitTask task;

    public StartupDismissTask(LStartupActivity.AdWaitTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        try {
            task.activity.interstitialAd.show();
            if (task.activity.adLoadingView != null) {
                task.activity.adLoadingView.dismiss();
            }
        } catch (Exception e) {
            new DebugLog("Start Activity MyTask_", e.getMessage());
        }
    }

}
