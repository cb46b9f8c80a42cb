/*
 * Turns a background download's byte counts into a whole percent. The percent is shown as both
 * primary and secondary progress and as text on the screen's progress bar.
 */
package app.ui;

import android.annotation.SuppressLint;

import com.downloader.OnProgressListener;
import com.downloader.Progress;

import typography.videomaker.animated.intromaker.LOnline_BGs_Activity;

public class OnlineBgProgressListener implements OnProgressListener {
    public final LOnline_BGs_Activity activity;

    public OnlineBgProgressListener(LOnline_BGs_Activity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onProgress(Progress progress) {
        // Example: 300 of 1200 bytes gives 300 * 100.0 / 1200 = 25.0, cast to 25 and shown as
        // "25%".
        int percent = (int)((int)progress.currentBytes * 100.0F / (int)progress.totalBytes);
        this.activity.downloadProgressBar.setProgress(percent);
        this.activity.downloadProgressBar.setSecondaryProgress(percent);
        this.activity.downloadProgressBar.setProgressText(percent + "%");
    }
}
