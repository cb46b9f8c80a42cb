package app.image.download;

import c.i.e_2;

/**
 * Start callback. The downloader argument is not kept and the callback does nothing.
 */
public class DownloadStartListener implements e_2 {

    public DownloadStartListener(ImageDownloader downloader) {
    }

    @Override
    public void a() {

    }
}
