/*
 * Watches ad loading for the share screen: if built to show on load, a loaded ad brings up the
 * loading dialog when present and launches a DelayedTask on the thread pool executor, so it does
 * not wait behind other AsyncTasks. Failures and closing only reach the base class.
 */
package app.ui;

import android.os.AsyncTask;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;


import typography.videomaker.animated.intromaker.LShareActivity;

public class ShareAdListener extends AdListener {

    public final boolean showOnLoad;

    public final LShareActivity activity;

    public ShareAdListener(LShareActivity activity, boolean showOnLoad) {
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
            if (this.activity.loadingDialog != null) {
                this.activity.loadingDialog.show();
            }
            this.activity.new DelayedTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        }
        super.onAdLoaded();
    }
}
