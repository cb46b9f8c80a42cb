/*
 * SD button of ExportDialog: passes 540 to the edit activity's renderMovie, then closes the
 * dialog. A non-null listener must be an ExportListener, or the cast throws.
 */
package app.dialog;

import android.view.View;

import typography.videomaker.animated.intromaker.LEditCustomActivity.ExportListener;

public class ExportSdListener implements View.OnClickListener {

    public final ExportDialog dialog;

    public ExportSdListener(ExportDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ExportDialog.ExportDialogListener listener = dialog.listener;
        if (listener != null) {
            ExportListener exportListener = (ExportListener) listener;
            exportListener.activity.renderMovie(540);
        }
        dialog.dismiss();
    }
}
