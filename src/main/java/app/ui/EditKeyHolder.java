package app.ui;

import app.dialog.AdsDialog;

import typography.videomaker.animated.intromaker.LEditCustomActivity;

/**
 * Only stores the edit activity and a path for an ads dialog callback.
 */
public class EditKeyHolder implements AdsDialog.AdsDialogListener {

    public final LEditCustomActivity activity;
    public final String path;

    public EditKeyHolder(LEditCustomActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }
}
