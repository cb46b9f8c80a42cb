/*
 * Download progress hook that only logs the completed percentage of each image download.
 */
package app.image.download;

import android.util.Log;

import com.downloader.OnProgressListener;
import com.downloader.Progress;

public class DownloadProgressListener implements OnProgressListener {
    public final ImageDownloader downloader;

    public DownloadProgressListener(ImageDownloader downloader) {
        this.downloader = downloader;
    }

    @Override
    public void onProgress(Progress progress) {
        // Multiplying by 100L keeps the math in long before dividing; 512 of 2048 bytes gives
        // 51200 / 2048 = 25.
        int percent = (int) ((progress.currentBytes * 100L) / progress.totalBytes);
        Log.i("ImageDonloaderHelper", "onProgress: " + percent);
    }
}
