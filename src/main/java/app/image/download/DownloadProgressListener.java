package app.image.download;

import android.util.Log;

import app.pixabay.callbacks.BackgroundDownloadCallback;

import c.i.g_2;

/**
 * Logs whole-percent download progress.
 */
public class DownloadProgressListener implements c.i.d_2 {
    public final ImageDownloader downloader;

    public DownloadProgressListener(ImageDownloader downloader) {
        this.downloader = downloader;
    }

    @Override
    public void a(g_2 progress) {
        // 100L makes the product long before dividing, then it is truncated. For example, 512 and
        // 2048 give 51200 / 2048 = 25.
        int percent = (int) ((progress.b * 100L) / progress.c_4);
        Log.i("ImageDonloaderHelper", "onProgress: " + percent);
        ImageDownloader.DownloadCallback listener = downloader.listener;
        if (listener != null) {
            BackgroundDownloadCallback downloadCallback = (BackgroundDownloadCallback) listener;
        }

    }
}
