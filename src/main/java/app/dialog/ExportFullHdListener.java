/*
 * Full-HD button of ExportDialog: passes 1080 to the edit activity's renderMovie, then closes the
 * dialog. A non-null listener must be an ExportListener, or the cast throws.
 */
package app.dialog;

import android.view.View;

import typography.videomaker.animated.intromaker.LEditCustomActivity.ExportListener;

public class ExportFullHdListener implements View.OnClickListener {

    public final ExportDialog dialog;

    public ExportFullHdListener(ExportDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ExportDialog.ExportDialogListener listener = dialog.listener;
        if (listener != null) {
            ExportListener exportListener = (ExportListener) listener;
            exportListener.activity.renderMovie(1080);
        }
        dialog.dismiss();
    }
}
