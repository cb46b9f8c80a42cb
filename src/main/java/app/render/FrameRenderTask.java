/*
 * Renders an animation to video one frame per handler message: each run sets the animation to the
 * current frame, captures the render view, encodes the frame, then either reposts itself and
 * reports progress or finishes encoding and hands the output file to the listener.
 */
package app.render;

import android.os.Handler;
import android.util.Log;

import java.io.File;

import app.intro.editor.ui.render.RenderSettings;
import common.util.text.helper.AppUtils;

public class FrameRenderTask implements Runnable {

    public final VideoRenderer renderer;
    /**
     * The next frame to render; it starts at 0 and run advances it by one.
     */
    public int frame;
    public final Handler handler;
    public final File outputFile;

    public FrameRenderTask(VideoRenderer renderer, Handler handler, File output) {
        this.renderer = renderer;
        this.handler = handler;
        frame = 0;
        this.outputFile = output;
    }

    @Override
    public void run() {
        renderer.setIdle(false);
        renderer.animation.setFrame(frame);
        renderer.encodeFrame(renderer.captureFrame(renderer.renderView));
        Log.d("Maxframe_render", renderer.animation.getMaxFrame() + "");
        // The comparison uses the value before the increment, so frames 0 through getMaxFrame are
        // all encoded. Reposting instead of looping returns control to the handler's looper
        // between frames.
        if (frame++ < renderer.animation.getMaxFrame()) {
            handler.postDelayed(this, 0);
            // progress in percent, computed with integer division
            int maxFrame = (int) renderer.animation.getMaxFrame();
            // For example, frame 50 with maxFrame 200 gives 5000 / 200 = 25.
            float progress = maxFrame == 0 ? 0.0F : frame * 100 / maxFrame;
            RenderSettings.RenderListener listener = renderer.renderListener;
            if (listener != null) {
                listener.onProgress(progress);
            }
            return;
        }
        renderer.setIdle(true);
        renderer.finishEncoding();
        renderer.setState(-1);
        if (renderer.renderListener != null) {
            renderer.renderListener.onComplete(outputFile);
        }
        StringBuilder message = AppUtils.builder("Video path: ");
        message.append(outputFile.getAbsolutePath());
    }

}
