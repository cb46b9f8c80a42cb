/*
 * Ties a download to an ImageBackgroundHelper so ImageDownloader can reach its loading layout and
 * context.
 */
package app.pixabay.callbacks;

import app.image.download.ImageDownloader;

public class BackgroundDownloadCallback implements ImageDownloader.DownloadCallback {

    public final ImageBackgroundHelper helper;

    public BackgroundDownloadCallback(ImageBackgroundHelper helper) {
        this.helper = helper;
    }
}
