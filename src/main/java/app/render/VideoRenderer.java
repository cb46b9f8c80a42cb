package app.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.VideoView;

import com.airbnb.lottie.LottieAnimationView;

import org.jcodec.api.android.AndroidSequenceEncoder;

import java.io.File;
import java.io.IOException;

import app.intro.editor.ui.render.RenderSettings;

/**
 * Renders the editor's render view (its background and the Lottie animation over it) into an
 * H.264 MP4, one animation frame at a time: each frame is drawn into a bitmap of the video size and
 * handed to jcodec's encoder. FrameRenderTask drives the frames and reports to renderListener.
 */
public class VideoRenderer {
    public final Context context;
    public final FrameLayout renderView;
    public final LottieAnimationView animation;
    /** A background video to take frames from; the editor never passes one. */
    public final String videoPath;
    /** Video width and height: the render view scaled so that its shorter side is the resolution. */
    public final int[] size;
    public RenderSettings.RenderListener renderListener;
    public boolean idle = true;
    public int state;
    private Bitmap frame;
    private AndroidSequenceEncoder encoder;

    /** The background image and video views are drawn as part of renderView. */
    public VideoRenderer(Context context, FrameLayout renderView, ImageView imageView, VideoView videoView, LottieAnimationView animation, String videoPath, int resolution) {
        this.context = context;
        this.renderView = renderView;
        this.animation = animation;
        this.videoPath = videoPath;
        int width = renderView.getWidth();
        int height = renderView.getHeight();
        float scale = width > 0 && height > 0 ? resolution / (float) Math.min(width, height) : 1;
        // H.264 wants even dimensions.
        size = width > 0 && height > 0 ? new int[]{even(width * scale), even(height * scale)} : new int[]{resolution, resolution};
    }

    private static int even(float value) {
        return Math.round(value / 2) * 2;
    }

    public void prepareEncoder(int height) {
        frame = Bitmap.createBitmap(size[0], height, Bitmap.Config.ARGB_8888);
        state = 1;
    }

    /** The video plays at the animation's own frame rate, so it lasts as long as the animation. */
    public void startEncoder(File output) throws IOException {
        int fps = animation.getComposition() == null ? 30 : Math.round(animation.getComposition().getFrameRate());
        encoder = AndroidSequenceEncoder.createSequenceEncoder(output, fps);
        state = 2;
    }

    /** While rendering, the animation shows only the frames it is set to. */
    public void setIdle(boolean idle) {
        this.idle = idle;
        if (idle) {
            animation.resumeAnimation();
        } else {
            animation.pauseAnimation();
        }
    }

    public Bitmap captureFrame(View view) {
        Canvas canvas = new Canvas(frame);
        canvas.drawColor(Color.BLACK);
        canvas.scale(frame.getWidth() / (float) view.getWidth(), frame.getHeight() / (float) view.getHeight());
        view.draw(canvas);
        return frame;
    }

    public void encodeFrame(Bitmap bitmap) {
        try {
            encoder.encodeImage(bitmap);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void finishEncoding() {
        try {
            encoder.finish();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        encoder = null;
    }

    /** -1 once the video is written: the frame bitmap is let go. */
    public void setState(int state) {
        this.state = state;
        if (state < 0) {
            frame = null;
        }
    }

    /** Renders the whole animation to the file, one posted frame at a time. */
    public void generateMovie(File output) throws IOException {
        prepareEncoder(size[1]);
        startEncoder(output);
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new FrameRenderTask(this, handler, output));
    }

    public void showError(String title, String message) {
        Log.e("LRenderer", title + ": " + message);
        Toast.makeText(context, title + "\n" + message, Toast.LENGTH_LONG).show();
    }

    /** Deletes the folder and everything in it. */
    public void clearFolder(File folder) {
        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) {
                clearFolder(file);
            }
        }
        folder.delete();
    }
}
