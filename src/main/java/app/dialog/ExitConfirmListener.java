package app.dialog;

import android.app.Activity;
import android.os.Build;
import android.view.View;

import app.ui.MainBackListener;

/**
 * Yes button. It finishes the listener's activity and its task, then dismisses.
 */
public class ExitConfirmListener implements View.OnClickListener {

    public final ExitDialog dialog;

    public ExitConfirmListener(ExitDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ExitDialog.ExitDialogListener listener = dialog.listener;
        if (listener != null) {
			MainBackListener mainBackListener = (MainBackListener) listener;
			Activity activity = mainBackListener.activity;
			// finishAndRemoveTask exists from API 21. Older versions use finishAffinity.
			if (Build.VERSION.SDK_INT >= 21) {
				activity.finishAndRemoveTask();
			} else {
				activity.finishAffinity();
			}
		}
        dialog.dismiss();
    }
}
