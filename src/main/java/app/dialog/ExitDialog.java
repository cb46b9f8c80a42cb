/*
 * Exit confirmation dialog. No goes to ExitDismissListener, which only closes it. Yes goes to
 * ExitConfirmListener, which finishes the listener's activity and its task, opens the promo screen
 * and closes the dialog. The listener is read at click time, and a null listener makes yes just
 * close the dialog.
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
 * Exit confirmation. Yes finishes the task only when listener is a MainExitDialogListener.
 */
public class ExitDialog extends Dialog {
    public ExitDialogListener listener;
    public LinearLayout buttonLayout;
    public TextView messageText;
    public ImageView noButton;
    public TextView titleText;
    public ImageView yesButton;

    public ExitDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.lexit_dialog);
        // Back key cancels; taps outside the window are ignored, so the prompt needs an explicit
        // answer.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        buttonLayout = (LinearLayout) findViewById(R.id.button_lay);
        messageText = (TextView) findViewById(R.id.txtMessage);
        titleText = (TextView) findViewById(R.id.txtTitle);
        yesButton = (ImageView) findViewById(R.id.exit_yes);
        noButton = (ImageView) findViewById(R.id.exit_no);
        noButton.setOnClickListener(new ExitDismissListener(this));
        yesButton.setOnClickListener(new ExitConfirmListener(this));
    }

    public interface ExitDialogListener {
    }
}
