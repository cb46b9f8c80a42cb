/*
 * Styled continue/cancel dialog whose buttons get their behaviour from AdsContinueListener and
 * AdsCancelListener. Callers set listener after construction, because the continue handler reads
 * it only at click time. A null listener makes continue just close the dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import typography.videomaker.animated.intromaker.R;

/**
 * Continue/cancel dialog. Continue relaunches the activity only when listener is a FontAdsDialogListener.
 */
public class AdsDialog extends Dialog {
    public AdsDialogListener listener;
    public LinearLayout buttonLayout;
    public TextView messageText;
    public ImageView noButton;
    public TextView titleText;
    public ImageView yesButton;

    public AdsDialog(Context context) {
        super(context);
        // Has to run before setContentView, because window features cannot be requested once
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_ads);
        // Back key cancels, but a tap outside the window does not.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        buttonLayout = (LinearLayout) findViewById(R.id.button_lay);
        messageText = (TextView) findViewById(R.id.txtMessage);
        titleText = (TextView) findViewById(R.id.txtTitle);
        yesButton = (ImageView) findViewById(R.id.exit_yes);
        noButton = (ImageView) findViewById(R.id.exit_no);
        noButton.setOnClickListener(new AdsCancelListener(this));
        yesButton.setOnClickListener(new AdsContinueListener(this));
    }

    public interface AdsDialogListener {
    }
}
