/*
 * Crops the image of an LCropImageView on a worker thread, then posts the rest to the view's
 * handler thread. There it builds a fixed output path from the "bg_path" preference and deletes
 * any old file there. It stores the path under "crop_path" and "bg_bitmap_tmp" and fills
 * ContentValues describing the image. It then submits a SaveTask to the view's executor to write
 * the bitmap. The view's running flag is set while the crop step runs and cleared in finally,
 * which can happen before the posted work runs.
 */
package app.video.intro.maker.crop;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;

import java.io.File;

import app.video.intro.maker.crop.callback.CropCallback;
import app.video.intro.maker.crop.callback.SaveCallback;
import app.video.intro.maker.crop.util.Logger;
import common.util.text.helper.AppUtils;
import typography.videomaker.animated.intromaker.imagecrop.LCropActivity;
import typography.videomaker.animated.intromaker.imagecrop.LCropImageView;

public class CropTask implements Runnable {
    public final CropCallback callback;
    public final LCropImageView cropView;
    public final Uri sourceUri;

    @Override
    public void run() {
        try {
            // Marks the view busy during the crop; finally clears it on both success and failure.
            cropView.running.set(true);
            // A null uri keeps whatever source the view already has.
            if (this.sourceUri != null) {
                cropView.sourceUri = this.sourceUri;
            }
            // The crop runs on this worker thread; if it throws, nothing is posted and the
            // exception goes to onError.
            Bitmap croppedBitmap = LCropImageView.cropBitmap(cropView);
            // The posted runnable captures croppedBitmap and does all preference, path and save
            // work on the view's handler thread.
            cropView.handler.post(new Runnable() {
                @Override
                public void run() {
                    CropCallback cropCallback = CropTask.this.callback;
                    if (cropCallback != null) {
                        // Save the cropped bitmap to bg_path/Image1.jpg and remember its path
                        // The callback must be a CropResultCallback. Any other type throws here on
                        // the handler thread, outside this task's catch.
                        CropFragment.CropResultCallback resultCallback = (CropFragment.CropResultCallback) cropCallback;
                        CropFragment fragment = resultCallback.fragment;
                        LCropImageView cropImageView = fragment.cropImageView;
                        Bitmap.CompressFormat compressFormat = fragment.compressFormat;
                        // Example: with bg_path "/a/b" the path is "/a/b/Image1.jpg"; the name and
                        // extension never change.
                        String path = new StringBuilder().append(CropFragment.sharedPreferences.getString("bg_path", "") + "/Image1")
                                .append(".jpg").toString();
                        // Deleting first makes each crop replace the previous Image1.jpg.
                        if (new File(path).exists()) {
                            new File(path).delete();
                        }
                        long currentTimeMillis = System.currentTimeMillis();
                        File file = new File(path);
                        LCropActivity.editor.putString("crop_path", path);
                        LCropActivity.editor.putString("bg_bitmap_tmp", path);
                        // commit() writes the preferences synchronously on the handler thread
                        // before the save is submitted.
                        LCropActivity.editor.commit();
                        ContentValues values = new ContentValues();
                        values.put("title", "Image1");
                        values.put("_display_name", "Image1.jpg");
                        StringBuilder mimeType = AppUtils.builder("image/");
                        String logMessage = "getMimeType CompressFormat = " + compressFormat;
                        if (Logger.enabled) {
                            Log.i("SimpleCropView", logMessage);
                        }
                        String subtype;
                        // Only JPEG maps to "jpeg"; every other format maps to "png", giving for
                        // example "image/png".
                        switch (compressFormat) {
                            case JPEG:
                                subtype = "jpeg";
                                break;
                            default:
                                subtype = "png";
                                break;
                        }
                        values.put("mime_type", mimeType.append(subtype).toString());
                        values.put("_data", path);
                        // Milliseconds become whole seconds, e.g. 1,234,567 ms gives 1,234.
                        long seconds = currentTimeMillis / 1000L;
                        values.put("date_added", seconds);
                        values.put("date_modified", seconds);
                        if (file.exists()) {
                            values.put("_size", file.length());
                        }
                        Uri uri = Uri.fromFile(new File(path));
                        SaveCallback saveCallback = resultCallback.fragment.saveCallback;
                        // A null format leaves the view's current compress format unchanged.
                        if (compressFormat != null) {
                            cropImageView.setCompressFormat(compressFormat);
                        }
                        // The bitmap is written off the handler thread by the view's executor, and
                        // the result is reported to the fragment's saveCallback.
                        cropImageView.executor.submit(new SaveTask(cropImageView, croppedBitmap, uri, saveCallback));
                    }
                    // Runs whether or not a callback was set.
                    if (CropTask.this.cropView.invalidateOnFinish) {
                        CropTask.this.cropView.invalidate();
                    }
                }
            });
        } catch (Exception e) {
            // onError gets the task's original callback, which may be null.
            LCropImageView.onError(cropView, this.callback, e);
        } finally {
            cropView.running.set(false);
        }
    }

    public CropTask(LCropImageView cropImageView, Uri uri, CropCallback cropCallback) {
        this.cropView = cropImageView;
        this.sourceUri = uri;
        this.callback = cropCallback;
    }
}
