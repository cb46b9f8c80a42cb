/*
 * Implements the exit dialog's listener interface for the main activity, which it keeps; its body
 * declares no methods.
 */
package app.ui;

import app.dialog.ExitDialog;

import typography.videomaker.animated.intromaker.BMainActivity;

public class MainExitDialogListener implements ExitDialog.ExitDialogListener {
    public final BMainActivity activity;

    public MainExitDialogListener(BMainActivity activity) {
        this.activity = activity;
    }
}
