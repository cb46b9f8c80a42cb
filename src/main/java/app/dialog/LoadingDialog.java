package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

/**
 * Download progress dialog: progressText shows the percent done. It can't be cancelled; the
 * download's callbacks dismiss it.
 */
public class LoadingDialog extends Dialog {
    public TextView progressText;

    public LoadingDialog(Activity activity) {
        super(activity);
        progressText = new TextView(activity);
        progressText.setPadding(48, 48, 48, 48);
        progressText.setText("0%");
        setContentView(progressText);
        setCancelable(false);
    }
}
