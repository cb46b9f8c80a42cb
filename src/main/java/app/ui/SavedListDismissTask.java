/*
 * Runnable that shows the saved-list screen's interstitial, then dismisses its loading dialog.
 */
package app.ui;

import app.ads.DebugLog;

import typography.videomaker.animated.intromaker.LSavedListActivity;

public class SavedListDismissTask implements Runnable {

    public final LSavedListActivity.DelayedTask task;

    public SavedListDismissTask(LSavedListActivity.DelayedTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // If show() throws, the dismiss is skipped and the dialog stays open; only the exception's
        // message is logged.
        try {
            task.outer.interstitialAd.show();
            if (task.outer.adLoadingDialog != null) {
                task.outer.adLoadingDialog.dismiss();
            }
        } catch (Exception e) {
            new DebugLog("Start Activity MyTask_", e.getMessage());
        }
    }
}
