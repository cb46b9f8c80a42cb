package app.video.intro.maker.crop.callback;

import android.graphics.Bitmap;

/**
 * Told on the main thread when a crop has finished or failed.
 */
public interface CropCallback {
    void onSuccess(Bitmap cropped);

    void onError(Throwable e);
}
