/*
 * Builds the movie file inside the given directory under the given name by calling the renderer's
 * generateMovie. Success is logged; any exception is caught, shown to the user through showError
 * and logged with its stack trace.
 */
package app.render;

import android.util.Log;

import java.io.File;

public class MovieGenerateTask implements Runnable {

    public final VideoRenderer renderer;
    public final File directory;
    public final String fileName;

    public MovieGenerateTask(VideoRenderer renderer, File directory, String fileName) {
        this.renderer = renderer;
        this.directory = directory;
        this.fileName = fileName;
    }

    @Override
    public void run() {
        try {
            renderer.generateMovie(new File(directory, fileName));
            Log.i("LRenderer", "Movie generation complete");
        } catch (Exception e) {
            renderer.showError("Rendering error", "Movie generation FAILED\nTry another phone that has newer version of android");
            Log.e("LRenderer", "Movie generation FAILED", e);
        }
    }

}
