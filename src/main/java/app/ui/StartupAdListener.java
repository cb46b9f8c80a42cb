/*
 * Handles ad events for the startup screen. When showOnLoad is true, a loaded ad shows
 * adLoadingView if it is not null and starts an AdWaitTask; a failure or close triggers nothing
 * here beyond the base class.
 */
package app.ui;

import android.os.AsyncTask;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;


import typography.videomaker.animated.intromaker.LStartupActivity;

public class StartupAdListener extends AdListener {

    public final boolean showOnLoad;
    public final LStartupActivity activity;

    public StartupAdListener(LStartupActivity activity, boolean showOnLoad) {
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
            if (this.activity.adLoadingView != null) {
                this.activity.adLoadingView.show();
            }
            // The thread pool executor keeps this task from queuing behind other AsyncTasks.
            this.activity.new AdWaitTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        }
        super.onAdLoaded();
    }
}
