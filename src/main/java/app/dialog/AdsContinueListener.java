/*
 * Continue button of AdsDialog. It relaunches the activity held by the FontAdsDialogListener,
 * carrying its current font, animation, asset, watermark and background state as extras, then
 * closes the dialog.
 */
package app.dialog;

import android.content.Intent;
import android.view.View;

import app.ui.FontAdsDialogListener;

public class AdsContinueListener implements View.OnClickListener {

    public final AdsDialog dialog;

    public AdsContinueListener(AdsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        AdsDialog.AdsDialogListener listener = dialog.listener;
        if (listener != null) {
            // A non-null listener must be a FontAdsDialogListener; any other implementation makes
            // this cast throw ClassCastException.
            FontAdsDialogListener holder = (FontAdsDialogListener) listener;
			// The activity's own launch intent is reused, so its old extras stay and the keys
			// below overwrite them before that activity is started again and the current one
			// finished.
			Intent intent = holder.activity.getIntent();
			intent.putExtra("fontpath", holder.fontPath);
			intent.putExtra("lastAnimation", holder.activity.lastAnimation);
			intent.putExtra("isfromAsset", holder.activity.fromAsset);
			intent.putExtra("isWatermarkremove", holder.activity.watermarkRemoved);
			intent.putExtra("lastBgPath", holder.activity.bgPath);
			intent.putExtra("lastcolor", holder.activity.bgColor);
			holder.activity.startActivity(intent);
			holder.activity.finish();
        }
        dialog.dismiss();
    }
}
