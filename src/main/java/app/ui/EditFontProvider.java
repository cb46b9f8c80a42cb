/*
 * Answers every Lottie font request with the editing activity's current typeface, ignoring the
 * requested name; the field is read on each call, so later changes apply.
 */
package app.ui;

import android.graphics.Typeface;

import com.airbnb.lottie.FontAssetDelegate;

import typography.videomaker.animated.intromaker.LEditCustomActivity;

public class EditFontProvider extends FontAssetDelegate {

    public final LEditCustomActivity activity;

    public EditFontProvider(LEditCustomActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public Typeface fetchFont(String fontName) {
        return activity.typeface;
    }
}
