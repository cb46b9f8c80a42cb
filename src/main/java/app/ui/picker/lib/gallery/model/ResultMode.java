package app.ui.picker.lib.gallery.model;

/**
 * How the image picker hands back its result; DEFAULT returns the picked images to the caller.
 */
public enum ResultMode {
    DEFAULT
}
