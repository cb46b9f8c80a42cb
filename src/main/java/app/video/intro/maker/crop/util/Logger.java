package app.video.intro.maker.crop.util;

/**
 * Switch for the crop view's debug log (tag "SimpleCropView"); off unless a caller turns it on.
 */
public class Logger {
    public static boolean enabled = false;
}
