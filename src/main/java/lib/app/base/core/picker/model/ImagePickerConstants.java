package lib.app.base.core.picker.model;

/**
 * Defaults of the image picker.
 */
public class ImagePickerConstants {
    /** Folder, under the pictures folder, where camera shots are saved. */
    public static final String DEFAULT_SAVE_PATH = "Camera";
}
