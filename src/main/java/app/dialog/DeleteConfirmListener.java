/*
 * Yes button of DeleteDialog: tries to delete the file at the preview activity's filePath, then
 * closes the dialog.
 */
package app.dialog;

import android.app.Activity;
import android.view.View;

import app.ui.PreviewDeleteDialogListener;

import java.io.File;

public class DeleteConfirmListener implements View.OnClickListener {

    public final DeleteDialog dialog;

    public DeleteConfirmListener(DeleteDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        DeleteDialog.DeleteDialogListener listener = dialog.listener;
        if (listener != null) {
            // A non-null listener must be a PreviewDeleteDialogListener, or this cast throws
            // ClassCastException.
            PreviewDeleteDialogListener previewListener = (PreviewDeleteDialogListener) listener;
            // Only a successful delete returns RESULT_OK and finishes the activity. On
            // failure only the dialog closes.
            if (new File(previewListener.activity.filePath).delete()) {
                previewListener.activity.setResult(Activity.RESULT_OK);
                previewListener.activity.finish();
            }
        }
        dialog.dismiss();
    }
}
