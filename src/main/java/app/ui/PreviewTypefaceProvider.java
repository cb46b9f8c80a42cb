package app.ui;

import android.graphics.Typeface;

import com.airbnb.lottie.FontAssetDelegate;

import typography.videomaker.animated.intromaker.LPreviewActivity;

/**
 * Font source for the preview animation.
 */
public class PreviewTypefaceProvider extends FontAssetDelegate {

    public final LPreviewActivity activity;

    public PreviewTypefaceProvider(LPreviewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public Typeface fetchFont(String fontName) {
        // Every requested font name gets the same typeface, read from the activity at call
        // time.
        return activity.typeface;
    }
}
