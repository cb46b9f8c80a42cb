package app.ui;

import android.annotation.SuppressLint;

import c.i.d_2;

import typography.videomaker.animated.intromaker.LOnline_BGs_Activity;

/**
 * Shows download progress on the activity's progress view.
 */
public class OnlineBgProgressListener implements d_2 {
    public final LOnline_BGs_Activity activity;

    public OnlineBgProgressListener(LOnline_BGs_Activity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint("WrongConstant")
    public void a(c.i.g_2 progress) {
        // This gives a whole percent, truncated rather than rounded, e.g. 512 * 100 / 2048 = 25.
        int percent = (int)((int)progress.b * 100.0F / (int)progress.c_4);
        this.activity.progressView.setProgress(percent);
        // The primary bar, the secondary bar and the label all show the same value.
        this.activity.progressView.setSecondaryProgress(percent);
        this.activity.progressView.setProgressText(percent + "%");
    }
}
