package app.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import app.ui.MainExitDialogListener;
import typography.videomaker.animated.intromaker.adss.LCustomAdsActivity;

/**
 * Yes button. It finishes the listener's activity and its task, opens the promo screen (started
 * from the finishing activity, it gets a task of its own), then dismisses.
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
			MainExitDialogListener mainBackListener = (MainExitDialogListener) listener;
			Activity activity = mainBackListener.activity;
			// finishAndRemoveTask exists from API 21. Older versions use finishAffinity.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				activity.finishAndRemoveTask();
			} else {
				activity.finishAffinity();
			}
			activity.startActivity(new Intent(activity, LCustomAdsActivity.class));
		}
        dialog.dismiss();
    }
}
