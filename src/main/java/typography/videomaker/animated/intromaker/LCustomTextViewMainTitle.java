/*
 * A TextView that, when inflated with attributes, swaps its typeface for the Rounds Black.otf font
 * from the app's assets; only this two-argument constructor applies the font.
 */
package typography.videomaker.animated.intromaker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressLint({"AppCompatCustomView"})
public class LCustomTextViewMainTitle extends TextView {
    public LCustomTextViewMainTitle(Context context, AttributeSet attr) {
        super(context, attr);
        setType(context);
    }

    private void setType(Context context) {
        // Loads the font anew for each view built; a missing asset makes createFromAsset throw
        // during inflation.
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Rounds Black.otf"));
    }
}
