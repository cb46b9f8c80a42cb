/*
 * Implements the delete dialog's listener interface for the video preview activity it keeps; the
 * class body declares no methods.
 */
package app.ui;

import app.dialog.DeleteDialog;

import typography.videomaker.animated.intromaker.LVideoPreviewActivity;

public class PreviewDeleteDialogListener implements DeleteDialog.DeleteDialogListener {
    public final LVideoPreviewActivity activity;

    public PreviewDeleteDialogListener(LVideoPreviewActivity activity) {
        this.activity = activity;
    }

}
