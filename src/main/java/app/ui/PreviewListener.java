package app.ui;

import app.dialog.DeleteDialog;

import typography.videomaker.animated.intromaker.LVideoPreviewActivity;

/**
 * Holds only the preview activity reference for the delete dialog callbacks.
 */
public class PreviewListener implements DeleteDialog.DeleteDialogListener {
    public final LVideoPreviewActivity activity;

    public PreviewListener(LVideoPreviewActivity activity) {
        this.activity = activity;
    }

}
