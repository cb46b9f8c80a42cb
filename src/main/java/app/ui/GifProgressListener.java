package app.ui;

import android.annotation.SuppressLint;

import c.i.d_2;

import typography.videomaker.animated.intromaker.LOnline_Gifs_Activity;

/**
 * Shows download progress as a text label.
 */
public class GifProgressListener implements d_2 {
    public final LOnline_Gifs_Activity activity;

    public GifProgressListener(LOnline_Gifs_Activity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint({"WrongConstant", "SetTextI18n"})
    public void a(c.i.g_2 progress) {
        // This gives a truncated whole percent, e.g. 512 * 100 / 2048 = 25.
        int percent = (int)((int)progress.b * 100.0F / (int)progress.c_4);
        this.activity.progressText.setText(percent + "%");
    }
}
