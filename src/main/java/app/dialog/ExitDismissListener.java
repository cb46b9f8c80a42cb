/*
 * No button of ExitDialog: closes the dialog and leaves the activity running.
 */
package app.dialog;

import android.view.View;

public class ExitDismissListener implements View.OnClickListener {

    public final ExitDialog dialog;

    public ExitDismissListener(ExitDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
