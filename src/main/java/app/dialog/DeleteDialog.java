/*
 * Yes/no dialog used to confirm deleting a file. No is wired to DialogCancelListener, which only
 * closes it. Yes is wired to DeleteConfirmListener, which reads listener at click time, so
 * listener can be assigned after construction.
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
 * Yes/no delete dialog. Yes deletes only when listener is a PreviewDeleteDialogListener.
 */
public class DeleteDialog extends Dialog {
    public DeleteDialogListener listener;
    public LinearLayout buttonLayout;
    public TextView messageText;
    public ImageView noButton;
    public TextView titleText;
    public ImageView yesButton;

    public DeleteDialog(Context context) {
        super(context);
        // FEATURE_NO_TITLE must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A fully transparent window, so only the layout's own background shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_delete);
        // Back key cancels the dialog; unlike the ads and exit dialogs, outside-touch cancelling
        // is left at the dialog's default.
        setCancelable(true);
        buttonLayout = (LinearLayout) findViewById(R.id.button_lay);
        messageText = (TextView) findViewById(R.id.txtMessage);
        titleText = (TextView) findViewById(R.id.txtTitle);
        yesButton = (ImageView) findViewById(R.id.exit_yes);
        noButton = (ImageView) findViewById(R.id.exit_no); 
        // Each handler keeps this dialog so it can dismiss it and reach its listener.
        noButton.setOnClickListener(new DialogCancelListener(this));
        yesButton.setOnClickListener(new DeleteConfirmListener(this));
    }

    public interface DeleteDialogListener {
    }
}
