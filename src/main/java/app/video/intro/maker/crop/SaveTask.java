/*
 * Encodes a bitmap at quality 100 into the file at the uri's path. It reports success or the
 * caught exception by posting to the crop view's handler, not by calling the callback on the
 * thread that runs this task.
 */
package app.video.intro.maker.crop;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import app.video.intro.maker.crop.callback.SaveCallback;
import typography.videomaker.animated.intromaker.imagecrop.LCropImageView;

/**
 * Writes a cropped bitmap to a file uri in the crop view's compress format, then tells the save
 * callback on the view's handler.
 */
public class SaveTask implements Runnable {
    public final LCropImageView cropView;
    public final Bitmap bitmap;
    public final Uri uri;
    public final SaveCallback callback;

    public SaveTask(LCropImageView cropView, Bitmap bitmap, Uri uri, SaveCallback callback) {
        this.cropView = cropView;
        this.bitmap = bitmap;
        this.uri = uri;
        this.callback = callback;
    }

    @Override
    public void run() {
        try (OutputStream out = new FileOutputStream(uri.getPath())) {
            // A false return from compress becomes an IOException, so it takes the same error path
            // as a failed write.
            if (!bitmap.compress(cropView.compressFormat, 100, out)) {
                throw new IOException("could not compress " + uri);
            }
            if (callback != null) {
                cropView.handler.post(() -> callback.onSuccess(uri));
            }
        } catch (IOException | RuntimeException e) {
            if (callback != null) {
                cropView.handler.post(() -> callback.onError(e));
            }
        }
    }
}
