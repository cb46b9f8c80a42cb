/*
 * Carries an editing activity and a font path into the ads dialog's listener role; both are set
 * once at construction and never change.
 */
package app.ui;

import app.dialog.AdsDialog;

import typography.videomaker.animated.intromaker.LEditCustomActivity;

public class FontAdsDialogListener implements AdsDialog.AdsDialogListener {

    public final LEditCustomActivity activity;
    public final String fontPath;

    public FontAdsDialogListener(LEditCustomActivity activity, String fontPath) {
        this.activity = activity;
        this.fontPath = fontPath;
    }
}
