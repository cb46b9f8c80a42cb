package app.intro.editor.ui.render;

import java.io.File;

/**
 * Size of the video being rendered, and the listener a VideoRenderer reports its progress to.
 */
public class RenderSettings {
    public static int videoWidth;
    public static int videoHeight;

    public interface RenderListener {
        /** percent of the frames encoded so far, 0 to 100 */
        void onProgress(float percent);

        /** the finished video file */
        void onComplete(File output);
    }
}
