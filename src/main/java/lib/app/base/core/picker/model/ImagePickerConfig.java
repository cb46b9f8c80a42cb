/*
 * Carries the image picker's settings through an Intent as a Parcelable. writeToParcel packs the
 * seven flags, two ints and seven strings into three arrays, then writes the result mode's name
 * and the selected images. CREATOR unpacks them by the same positions, so adding or reordering a
 * field means changing both sides in step.
 */
package lib.app.base.core.picker.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import app.ui.picker.lib.gallery.model.ResultMode;

/**
 * What the image picker shows and returns, handed to it under the "ImagePickerConfig" extra.
 */
public class ImagePickerConfig implements Parcelable {
    /**
     * Each flag's index in the parcel follows this declaration order: cameraOnly is 0 and
     * keepScreenOn is 6.
     */
    public boolean cameraOnly, folderMode, multipleMode, showCamera, showDoneButton, keepResult, keepScreenOn;
    public int maxSize, requestCode;
    public String doneTitle, folderTitle, imageTitle, limitMessage, savePath, progressBarColor, backgroundColor;
    public ResultMode resultMode = ResultMode.DEFAULT;
    public ArrayList<ImagePickerImage> selectedImages = new ArrayList<>();

    public ImagePickerConfig() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBooleanArray(new boolean[]{cameraOnly, folderMode, multipleMode, showCamera, showDoneButton, keepResult, keepScreenOn});
        dest.writeIntArray(new int[]{maxSize, requestCode});
        dest.writeStringArray(new String[]{doneTitle, folderTitle, imageTitle, limitMessage, savePath, progressBarColor, backgroundColor});
        // The enum travels by name, so renaming a ResultMode constant breaks reading parcels
        // written under the old name; resultMode must not be null here.
        dest.writeString(resultMode.name());
        dest.writeTypedList(selectedImages);
    }

    public static final Creator<ImagePickerConfig> CREATOR = new Creator<ImagePickerConfig>() {
        @Override
        public ImagePickerConfig createFromParcel(Parcel source) {
            ImagePickerConfig config = new ImagePickerConfig();
            // The arrays must be read back in the order they were written: booleans, ints,
            // strings, then the mode and the image list.
            boolean[] flags = source.createBooleanArray();
            config.cameraOnly = flags[0];
            config.folderMode = flags[1];
            config.multipleMode = flags[2];
            config.showCamera = flags[3];
            config.showDoneButton = flags[4];
            config.keepResult = flags[5];
            config.keepScreenOn = flags[6];
            int[] numbers = source.createIntArray();
            config.maxSize = numbers[0];
            config.requestCode = numbers[1];
            String[] texts = source.createStringArray();
            config.doneTitle = texts[0];
            config.folderTitle = texts[1];
            config.imageTitle = texts[2];
            config.limitMessage = texts[3];
            config.savePath = texts[4];
            config.progressBarColor = texts[5];
            config.backgroundColor = texts[6];
            config.resultMode = ResultMode.valueOf(source.readString());
            // Replaces the empty list set by the field initializer with the list read from the
            // parcel.
            config.selectedImages = source.createTypedArrayList(ImagePickerImage.CREATOR);
            return config;
        }

        @Override
        public ImagePickerConfig[] newArray(int size) {
            return new ImagePickerConfig[size];
        }
    };
}
