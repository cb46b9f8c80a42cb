package app.video.intro.maker.crop.callback;

import android.net.Uri;

/**
 * Told on the main thread when the cropped image has been written to its file, or could not be.
 */
public interface SaveCallback {
    void onSuccess(Uri saved);

    void onError(Throwable e);
}
