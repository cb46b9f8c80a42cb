/*
 * Ad listener for the main screen that reacts only to a load, and only when it was built with
 * showDialog set. It then shows the activity's wait dialog if one exists and starts the activity's
 * retry task.
 */
package app.ui;

import android.app.Dialog;
import android.os.AsyncTask;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import typography.videomaker.animated.intromaker.BMainActivity;

public class MainAdListener extends AdListener {

    public final BMainActivity activity;
    public final boolean showDialog;

    public MainAdListener(BMainActivity activity, boolean showDialog) {
        this.activity = activity;
        this.showDialog = showDialog;
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        super.onAdFailedToLoad(adError);
    }

    @Override
    public void onAdLoaded() {
        if (showDialog) {
            Dialog dialog = activity.waitDialog;
            if (dialog != null) {
                dialog.show();
            }
            // THREAD_POOL_EXECUTOR lets the task run alongside other AsyncTasks instead of queuing
            // behind them on the default serial executor.
            activity.new AdWaitRetryTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        super.onAdLoaded();
    }
}
