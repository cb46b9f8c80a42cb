package app.gif;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.SystemClock;

import java.util.concurrent.TimeUnit;

import pl.droidsonroids.gif.GifInfoHandle;

public class FrameRenderTask extends DrawableTask {
    public FrameRenderTask(AnimatedGifDrawable drawable) {
        super(drawable);
    }

    @Override
    public void renderNextFrame() {
        // The handle is read once here; the later checks re-read the field and take the same lock
        // for each native call.
        GifInfoHandle gifInfo = this.drawable.gifInfo;
        Bitmap buffer = this.drawable.buffer;
        long nextFrameRenderTime;
        // Native calls on a handle are serialized on the handle itself
        synchronized (gifInfo) {
            // A negative result means no frame is due, and is handled by the stop branch below.
            nextFrameRenderTime = GifInfoHandle.renderFrame(gifInfo.a, buffer);
        }
        if (nextFrameRenderTime >= 0) {
            this.drawable.nextFrameTime = SystemClock.uptimeMillis() + nextFrameRenderTime;
            if (this.drawable.isVisible() && this.drawable.isRunning && !this.drawable.renderOnDrawOnly) {
                // Removing before rescheduling keeps at most one pending run of this task on the
                // executor.
                this.drawable.executor.remove(this);
                this.drawable.scheduledFuture = this.drawable.executor.schedule(this, nextFrameRenderTime, TimeUnit.MILLISECONDS);
            }
            if (!this.drawable.animationListeners.isEmpty()) {
                GifInfoHandle frameHandle = this.drawable.gifInfo;
                int currentFrameIndex;
                synchronized (frameHandle) {
                    currentFrameIndex = GifInfoHandle.getCurrentFrameIndex(frameHandle.a);
                }
                // Notify listeners once the last frame of a loop was rendered
                if (currentFrameIndex == this.drawable.gifInfo.b() - 1) {
                    Handler handler = this.drawable.handler;
                    GifInfoHandle loopHandle = this.drawable.gifInfo;
                    int loopNumber;
                    synchronized (loopHandle) {
                        loopNumber = GifInfoHandle.getCurrentLoop(loopHandle.a);
                    }
                    // Loop 0 is reported as is; otherwise the reported number stays below the loop
                    // count. Example: count 3, current loop 3, sends 2.
                    if (loopNumber != 0) {
                        GifInfoHandle countHandle = this.drawable.gifInfo;
                        int loopCount;
                        synchronized (countHandle) {
                            loopCount = GifInfoHandle.getLoopCount(countHandle.a);
                        }
                        if (loopNumber >= loopCount) {
                            loopNumber--;
                        }
                    }
                    // Timed for when the last frame's display ends, not when it was rendered.
                    handler.sendEmptyMessageAtTime(loopNumber, this.drawable.nextFrameTime);
                }
            }
        } else {
            // Long.MIN_VALUE marks that no next frame is scheduled.
            this.drawable.nextFrameTime = Long.MIN_VALUE;
            this.drawable.isRunning = false;
        }
        // The -1 message is sent for immediate delivery and only when none is pending, so repeated
        // renders never stack copies of it.
        if (this.drawable.isVisible() && !this.drawable.handler.hasMessages(-1)) {
            this.drawable.handler.sendEmptyMessageAtTime(-1, 0);
        }
    }

}
