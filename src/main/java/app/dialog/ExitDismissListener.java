package app.dialog;

import android.view.View;

import app.ui.MainExitDialogListener;

/**
 * No button. It only dismisses the exit dialog, and the listener is not used.
 */
public class ExitDismissListener implements View.OnClickListener {

    public final ExitDialog dialog;

    public ExitDismissListener(ExitDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ExitDialog.ExitDialogListener listener = dialog.listener;
        if (listener != null) {
			MainExitDialogListener mainBackListener = (MainExitDialogListener) listener;
        } 
        dialog.dismiss();
    }
}
