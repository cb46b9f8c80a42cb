/*
 * Reacts to ad load events for the edit screen. When built with showOnLoad true, a finished load
 * shows the activity's wait dialog, if there is one, and starts an AdWaitTaskC; otherwise loading
 * only runs the base handlers.
 */
package app.ui;

import android.os.AsyncTask;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;


import typography.videomaker.animated.intromaker.LEditCustomActivity;

public class EditAdListener extends AdListener {

    public final boolean showOnLoad;

    public final LEditCustomActivity activity;

    public EditAdListener(LEditCustomActivity activity, boolean showOnLoad) {
        this.activity = activity;
        this.showOnLoad = showOnLoad;
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        super.onAdFailedToLoad(error);
    }

    @Override
    public void onAdLoaded() {
        if (this.showOnLoad) {
            if (this.activity.waitDialog != null) {
                this.activity.waitDialog.show();
            }
            // THREAD_POOL_EXECUTOR lets the task run alongside other AsyncTasks instead of queuing
            // on the serial default.
            this.activity.new AdWaitTaskC().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        }
        super.onAdLoaded();
    }
}
