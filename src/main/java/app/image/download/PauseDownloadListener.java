package app.image.download;

/**
 * Pause callback. It ignores both the downloader argument and pause events.
 */
public class PauseDownloadListener implements c.i.c_2 {

    public PauseDownloadListener(ImageDownloader downloader) {
    }

    @Override
    public void onPause() {

    }
}
