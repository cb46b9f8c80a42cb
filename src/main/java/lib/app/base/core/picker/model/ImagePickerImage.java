/*
 * Wraps one image path so it can travel in a Parcel, as in ImagePickerConfig's selected list. The
 * path is the whole parcel, written and read as a single string, and a null path round-trips as
 * null.
 */
package lib.app.base.core.picker.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An image file picked in the gallery or taken with the camera.
 */
public class ImagePickerImage implements Parcelable {
    public String path;

    public ImagePickerImage(String path) {
        this.path = path;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
    }

    public static final Creator<ImagePickerImage> CREATOR = new Creator<ImagePickerImage>() {
        @Override
        public ImagePickerImage createFromParcel(Parcel source) {
            return new ImagePickerImage(source.readString());
        }

        @Override
        public ImagePickerImage[] newArray(int size) {
            return new ImagePickerImage[size];
        }
    };
}
