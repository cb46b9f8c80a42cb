/*
 * Loads an image from a content URI into a fit-centred view and keeps a crop frame over it in view
 * coordinates; touches move or resize that frame inside the image's on-screen bounds. After load
 * the frame is empty, and the next draw or touch fills it with imageBounds. onDraw shades
 * everything outside the frame and outlines it. cropAsync hands the view to a CropTask on a single
 * worker thread. cropBitmap decodes the source URI again and maps the frame to source pixels by
 * the ratio of source size to on-screen image size.
 */
package typography.videomaker.animated.intromaker.imagecrop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import app.video.intro.maker.crop.CropTask;
import app.video.intro.maker.crop.callback.CropCallback;

/**
 * Shows the image to crop with a crop frame over it. Dragging a corner of the frame resizes it,
 * dragging inside moves it; the frame stays on the image. cropAsync cuts the framed part out of
 * the source image (at its full size) on a worker thread.
 */
public class LCropImageView extends ImageView {
    public final AtomicBoolean running = new AtomicBoolean(false);
    /**
     * Bound to the main looper; onError posts through it, so failure callbacks run on the UI
     * thread and not on the worker.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single worker thread, so crop requests queue and run one after another.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public Uri sourceUri;
    public Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;
    public boolean invalidateOnFinish = false;
    /** The crop frame in view coordinates; empty until the image is laid out. */
    public final RectF frame = new RectF();
    private final Paint framePaint = new Paint();
    private final Paint shadePaint = new Paint();
    /**
     * -1 while no drag is under way; ACTION_DOWN sets it, and any action other than MOVE clears
     * it.
     */
    private int dragCorner = -1;
    /**
     * Updated after every event, so a MOVE shifts the frame by the step since the previous event,
     * not since the gesture began.
     */
    private float lastX, lastY;

    public LCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        framePaint.setStyle(Paint.Style.STROKE);
        // A stroke of 3 dp, scaled to the screen's density.
        framePaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        framePaint.setColor(Color.WHITE);
        shadePaint.setColor(0x99000000);
    }

    /** Shows the image at uri and puts the frame around all of it. */
    public void load(Uri uri) throws IOException {
        // try-with-resources closes the stream even when decoding throws; openInputStream throws
        // FileNotFoundException, an IOException, for a URI it cannot open.
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            // decodeStream returns null for data it cannot decode; turning that into an
            // IOException gives callers a single failure path.
            if (bitmap == null) {
                throw new IOException("not an image: " + uri);
            }
            sourceUri = uri;
            // The old frame belongs to the previous picture's layout; emptying it makes the next
            // draw or touch reset it to the new image's bounds.
            frame.setEmpty();
            setImageBitmap(bitmap);
        }
    }

    public void setCompressFormat(Bitmap.CompressFormat format) {
        compressFormat = format;
    }

    /** Crops on the view's worker thread; the callback hears of the result on the main thread. */
    public void cropAsync(Uri uri, CropCallback callback) {
        executor.submit(new CropTask(this, uri, callback));
    }

    /** Where the image lies in the view. */
    public RectF imageBounds() {
        Drawable drawable = getDrawable();
        RectF bounds = new RectF();
        if (drawable != null) {
            bounds.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            // The image matrix applies FIT_CENTER's scale and centring; padding is added after it.
            // Example: a 1000x500 image in an unpadded 500x500 view maps to 0,125 to 500,375.
            getImageMatrix().mapRect(bounds);
            bounds.offset(getPaddingLeft(), getPaddingTop());
        }
        // With no drawable the result is an empty rect at 0,0.
        return bounds;
    }

    /** The framed part of the source image, cut from the image at its full size. */
    public static Bitmap cropBitmap(LCropImageView view) throws IOException {
        Bitmap source;
        try (InputStream in = view.getContext().getContentResolver().openInputStream(view.sourceUri)) {
            source = BitmapFactory.decodeStream(in);
        }
        if (source == null) {
            throw new IOException("not an image: " + view.sourceUri);
        }
        RectF image = view.imageBounds();
        // An empty frame, meaning no draw or touch since load, crops the whole image.
        RectF frame = view.frame.isEmpty() ? image : view.frame;
        // Example: a 2000 px wide source shown 500 px wide gives scaleX 4, so a frame edge 100 px
        // right of the image's left edge becomes source x 400.
        float scaleX = source.getWidth() / image.width();
        float scaleY = source.getHeight() / image.height();
        int left = Math.max(0, Math.round((frame.left - image.left) * scaleX));
        int top = Math.max(0, Math.round((frame.top - image.top) * scaleY));
        // Rounding can push the cut a pixel past the source edge; limiting width and height to
        // what remains past left and top keeps it inside.
        int width = Math.min(source.getWidth() - left, Math.round(frame.width() * scaleX));
        int height = Math.min(source.getHeight() - top, Math.round(frame.height() * scaleY));
        // createBitmap rejects a width or height of zero, so each side is at least 1.
        return Bitmap.createBitmap(source, left, top, Math.max(1, width), Math.max(1, height));
    }

    /** Tells the callback of a failed crop on the main thread. */
    public static void onError(LCropImageView view, CropCallback callback, Exception e) {
        // With a null callback the error is dropped.
        if (callback != null) {
            view.handler.post(() -> callback.onError(e));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The first draw after a load or a clear puts the frame around the whole image.
        if (frame.isEmpty()) {
            frame.set(imageBounds());
        }
        // The four shade rects cover above, below, left of and right of the frame, and do not
        // overlap, so the shade keeps one even darkness.
        canvas.drawRect(0, 0, getWidth(), frame.top, shadePaint);
        canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), shadePaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, shadePaint);
        canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, shadePaint);
        canvas.drawRect(frame, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Recomputed on each event, so clamping follows the current layout.
        RectF image = imageBounds();
        if (frame.isEmpty()) {
            frame.set(image);
        }
        float x = event.getX(), y = event.getY();
        // A corner grabs within 24 dp on each axis; the frame never shrinks below 48 dp a side.
        float reach = 24 * getResources().getDisplayMetrics().density;
        float min = 2 * reach;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Corners 0..3: top left, top right, bottom left, bottom right; 4 moves the frame.
                dragCorner = -1;
                float[][] corners = {{frame.left, frame.top}, {frame.right, frame.top}, {frame.left, frame.bottom}, {frame.right, frame.bottom}};
                // The loop does not stop at the first hit. When corners lie within reach of each
                // other on a small frame, the higher index wins, so bottom right beats top left.
                for (int i = 0; i < corners.length; i++) {
                    if (Math.abs(x - corners[i][0]) <= reach && Math.abs(y - corners[i][1]) <= reach) {
                        dragCorner = i;
                    }
                }
                // A touch outside the frame and away from the corners leaves dragCorner at -1, and
                // the gesture's moves do nothing.
                if (dragCorner < 0 && frame.contains(x, y)) {
                    dragCorner = 4;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragCorner == 4) {
                    // The step is clamped so the frame stays on the image. Example: with
                    // frame.left 10 px right of image.left, a step of -30 becomes -10.
                    float dx = Math.max(image.left - frame.left, Math.min(image.right - frame.right, x - lastX));
                    float dy = Math.max(image.top - frame.top, Math.min(image.bottom - frame.bottom, y - lastY));
                    frame.offset(dx, dy);
                } else if (dragCorner >= 0) {
                    // The dragged corner is first held inside the image bounds.
                    float cx = Math.max(image.left, Math.min(image.right, x));
                    float cy = Math.max(image.top, Math.min(image.bottom, y));
                    // Even indexes (0, 2) are left corners and odd ones right; below 2 means a top
                    // corner. The min and max keep the opposite edge at least 2*reach away.
                    if (dragCorner % 2 == 0) frame.left = Math.min(cx, frame.right - min);
                    else frame.right = Math.max(cx, frame.left + min);
                    if (dragCorner < 2) frame.top = Math.min(cy, frame.bottom - min);
                    else frame.bottom = Math.max(cy, frame.top + min);
                }
                // Redraws on every MOVE, even when nothing is being dragged.
                invalidate();
                break;
            // UP, CANCEL and any other action end the drag.
            default:
                dragCorner = -1;
        }
        lastX = x;
        lastY = y;
        // Returning true keeps the MOVE and UP events of this gesture coming to this view.
        return true;
    }
}
