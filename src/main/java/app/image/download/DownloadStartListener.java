/*
 * Start/resume hook attached to each image download; its callback has no effect.
 */
package app.image.download;

import com.downloader.OnStartOrResumeListener;

public class DownloadStartListener implements OnStartOrResumeListener {

    public DownloadStartListener(ImageDownloader downloader) {
    }

    @Override
    public void onStartOrResume() {

    }
}
