/*
 * Cancel button of AdsDialog: closes the dialog and does nothing else.
 */
package app.dialog;

import android.view.View;

public class AdsCancelListener implements View.OnClickListener {

    public final AdsDialog dialog;

    public AdsCancelListener(AdsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
