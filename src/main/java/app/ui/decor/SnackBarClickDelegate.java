/*
 * Wraps a click listener so that a click goes to LSnackBarView.runAfterDismiss with the snack bar
 * view. The wrapped listener receives the original clicked view only when that Runnable runs.
 */
package app.ui.decor;

import android.view.View;

import typography.videomaker.animated.intromaker.imagepicker.widget.LSnackBarView;

public class SnackBarClickDelegate implements View.OnClickListener {

    public final View.OnClickListener clickListener;
    public final LSnackBarView snackBarView;

    public SnackBarClickDelegate(LSnackBarView snackBarView, View.OnClickListener clickListener) {
        this.snackBarView = snackBarView;
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(final View view) {
        LSnackBarView.runAfterDismiss(snackBarView, new Runnable() {
            @Override
            public void run() {
                clickListener.onClick(view);
            }
        });
    }
}
