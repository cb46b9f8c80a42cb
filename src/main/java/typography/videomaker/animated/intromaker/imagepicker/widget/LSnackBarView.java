package typography.videomaker.animated.intromaker.imagepicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The picker's bottom message bar. A click on its action goes through app.ui.decor.SnackBarClickDelegate,
 * which hides the bar first.
 */
public class LSnackBarView extends RelativeLayout {

    public LSnackBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Slides the bar down out of sight, then runs the action. */
    public static void runAfterDismiss(LSnackBarView view, Runnable action) {
        view.animate().translationY(view.getHeight()).setDuration(200).withEndAction(() -> {
            view.setVisibility(GONE);
            action.run();
        });
    }
}
