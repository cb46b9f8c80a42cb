/*
 * Shows a GIF download's progress as a whole percent in the screen's pr_text label.
 */
package app.ui;

import android.annotation.SuppressLint;

import com.downloader.OnProgressListener;
import com.downloader.Progress;

import typography.videomaker.animated.intromaker.LOnline_Gifs_Activity;

public class GifProgressListener implements OnProgressListener {
    public final LOnline_Gifs_Activity activity;

    public GifProgressListener(LOnline_Gifs_Activity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint({"WrongConstant", "SetTextI18n"})
    public void onProgress(Progress progress) {
        // Example: 512 of 2048 bytes gives 512 * 100.0 / 2048 = 25.0, which is cast down to 25 and
        // shown as "25%".
        int percent = (int)((int)progress.currentBytes * 100.0F / (int)progress.totalBytes);
        this.activity.pr_text.setText(percent + "%");
    }
}
