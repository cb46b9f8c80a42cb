package app.ui;

import android.os.AsyncTask;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;


import typography.videomaker.animated.intromaker.LVideoPreviewActivity;

/**
 * Handles ad load events for the video preview screen. With showOnLoad true, a completed load
 * shows the loading dialog when it exists and starts a PreviewTask; a failed load or a close does
 * nothing beyond the base class.
 */
public class PreviewAdListener extends AdListener {
    public final boolean showOnLoad;

    public final LVideoPreviewActivity activity;

    public PreviewAdListener(LVideoPreviewActivity activity, boolean showOnLoad) {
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
            // The thread pool executor runs the task in parallel instead of on AsyncTask's serial
            // queue.
            this.activity.new PreviewTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        }
        super.onAdLoaded();
    }
}
