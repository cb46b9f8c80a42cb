/*
 * Renders a four-frame Lottie animation through VideoRenderer and FrameRenderTask on Robolectric's
 * main looper. It then checks the progress reports, the file handed to onComplete, and the encoded
 * video, which JCodec decodes. The rendered frame is 60x100 with an output width of 120, so the
 * test also expects the height to scale in proportion to 200.
 */
package app.render;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;

import org.jcodec.api.FrameGrab;
import org.jcodec.common.io.NIOUtils;
import org.jcodec.common.model.Picture;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.intro.editor.ui.render.RenderSettings;
import typography.videomaker.animated.intromaker.AppDriver;

@RunWith(RobolectricTestRunner.class)
public class VideoRendererTest {
    /** A red square, frames 0 to 3. */
    static final String ANIMATION = "{\"v\":\"5.5.2\",\"fr\":30,\"ip\":0,\"op\":4,\"w\":40,\"h\":40,\"layers\":[{\"ty\":1,\"ind\":1,"
            + "\"sc\":\"#ff0000\",\"sw\":20,\"sh\":20,\"ip\":0,\"op\":4,\"st\":0,\"ks\":{\"o\":{\"a\":0,\"k\":100},\"r\":{\"a\":0,\"k\":0},"
            + "\"p\":{\"a\":0,\"k\":[20,20,0]},\"a\":{\"a\":0,\"k\":[10,10,0]},\"s\":{\"a\":0,\"k\":[100,100,100]}}}]}";

    /** Counts the frames of a video file by decoding them, and returns [count, width, height]. */
    public static int[] readVideo(File file) throws Exception {
        FrameGrab grab = FrameGrab.createFrameGrab(NIOUtils.readableChannel(file));
        int[] video = new int[3];
        Picture picture;
        // getNativeFrame returns null at the end of the stream, which ends the count.
        while ((picture = grab.getNativeFrame()) != null) {
            video[0]++;
            // The cropped size is the visible picture, not the coded size; H.264 pads the coded
            // size to 16 px blocks, so 200 would read as 208.
            video[1] = picture.getCroppedWidth();
            video[2] = picture.getCroppedHeight();
        }
        return video;
    }

    @Test
    public void framesRenderedAsTheEditorDrivesThem_reportTruncatedPercentages() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout frame = new FrameLayout(activity);
        ImageView background = new ImageView(activity);
        LottieAnimationView animation = new LottieAnimationView(activity);
        animation.setAnimationFromJson(ANIMATION, null);
        // The composition loads asynchronously; the renderer needs it before it can draw frames.
        AppDriver.runUntil(() -> animation.getComposition() != null);
        frame.addView(background);
        frame.addView(animation);
        // The frame is never attached to a window, so it is measured and laid out by hand at
        // 60x100.
        frame.measure(View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        frame.layout(0, 0, 60, 100);

        // 120 is the output width: 60 doubles to 120, so 100 must double to 200.
        VideoRenderer renderer = new VideoRenderer(activity, frame, background, null, animation, null, 120);
        assertEquals(120, renderer.size[0]);
        assertEquals(200, renderer.size[1]);
        File movie = new File(activity.getFilesDir(), "Moviefontz_test.mp4");
        renderer.prepareEncoder(renderer.size[1]);
        renderer.startEncoder(movie);
        Handler handler = new Handler(Looper.getMainLooper());
        // The task is posted before the listener is set; this still works because nothing posted
        // runs until the looper is idled below.
        handler.post(new FrameRenderTask(renderer, handler, movie));
        List<Float> progress = new ArrayList<>();
        File[] done = new File[1];
        renderer.renderListener = new RenderSettings.RenderListener() {
            public void onProgress(float percent) {
                progress.add(percent);
            }

            public void onComplete(File output) {
                done[0] = output;
            }
        };
        // Runs the posted render task and everything it queues without delay, on this thread,
        // before the asserts.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(movie, done[0]);
        // frames 0..3: 1*100/3, 2*100/3 and 3*100/3, truncated
        assertEquals(List.of(33f, 66f, 100f), progress);
        int[] video = readVideo(movie);
        // Four frames, 0 to 3, at 120x200.
        assertEquals(4, video[0]);
        assertEquals(120, video[1]);
        assertEquals(200, video[2]);
    }
}
