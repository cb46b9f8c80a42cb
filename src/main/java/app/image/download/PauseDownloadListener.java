/*
 * Pause hook attached to each image download; its callback does nothing.
 */
package app.image.download;

public class PauseDownloadListener implements com.downloader.OnPauseListener {

    public PauseDownloadListener(ImageDownloader downloader) {
    }

    @Override
    public void onPause() {

    }
}
