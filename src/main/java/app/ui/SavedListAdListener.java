/*
 * When an ad loads for the saved-videos screen and showDialog was set, shows the activity's
 * loading dialog if present and starts its DelayedTask. Close and failure events add nothing to
 * the base class.
 */
package app.ui;

import android.app.Dialog;
import android.os.AsyncTask;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import typography.videomaker.animated.intromaker.LSavedListActivity;

public class SavedListAdListener extends AdListener {

    public final LSavedListActivity activity;
    public final boolean showDialog;

    public SavedListAdListener(LSavedListActivity activity, boolean showDialog) {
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
            Dialog dialog = activity.adLoadingDialog;
            if (dialog != null) {
                dialog.show();
            }
            // Run on the shared thread pool rather than the default serial executor, so other
            // queued AsyncTasks cannot hold it back.
            activity.new DelayedTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        super.onAdLoaded();
    }
}
