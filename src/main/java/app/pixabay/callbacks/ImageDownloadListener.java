/*
 * Action listener that carries the helper; DownloadButtonListener casts the adapter's listener to
 * this type to reach it.
 */
package app.pixabay.callbacks;

import app.pixabay.picker.ImagePickerAdapter;

public class ImageDownloadListener implements ImagePickerAdapter.ImageActionListener {

    public final ImageBackgroundHelper helper;

    public ImageDownloadListener(ImageBackgroundHelper helper) {
        this.helper = helper;
    }

}
