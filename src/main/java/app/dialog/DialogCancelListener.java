/*
 * No button of DeleteDialog: closes the dialog without touching the file.
 */
package app.dialog;

import android.view.View;

public class DialogCancelListener implements View.OnClickListener {

    public final DeleteDialog dialog;

    public DialogCancelListener(DeleteDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
