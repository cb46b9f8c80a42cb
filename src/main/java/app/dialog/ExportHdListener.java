/*
 * HD button of ExportDialog: passes 720 to the edit activity's renderMovie, then closes the
 * dialog. A non-null listener must be an ExportListener, or the cast throws.
 */
package app.dialog;

import android.view.View;

import typography.videomaker.animated.intromaker.LEditCustomActivity.ExportListener;

public class ExportHdListener implements View.OnClickListener {

    public final ExportDialog dialog;

    public ExportHdListener(ExportDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ExportDialog.ExportDialogListener listener = dialog.listener;
        if (listener != null) {
            ExportListener exportListener = (ExportListener) listener;
            exportListener.activity.renderMovie(720);
        }
        dialog.dismiss();
    }
}
