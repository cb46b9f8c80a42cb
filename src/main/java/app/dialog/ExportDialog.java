/*
 * Export quality picker with three buttons. On click, each button's listener casts listener to the
 * edit activity's ExportListener, calls renderMovie with 540, 720 or 1080, then dismisses.
 * Touching outside or pressing back cancels without rendering. A null listener makes any button
 * just close the dialog.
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

public class ExportDialog extends Dialog {
    public ExportDialogListener listener;
    public LinearLayout buttonLayout;
    public ImageView sdButton;
    public ImageView hdButton;
    public ImageView fullHdButton;
    public TextView messageText;
    public TextView titleText;

    public ExportDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_export);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        buttonLayout = (LinearLayout) findViewById(R.id.button_lay);
        messageText = (TextView) findViewById(R.id.txtMessage);
        titleText = (TextView) findViewById(R.id.txtTitle);
        // button_1, button_2 and button_3 in dialog_export map to the 540, 720 and 1080 choices in
        // that order.
        sdButton = (ImageView) findViewById(R.id.button_1);
        hdButton = (ImageView) findViewById(R.id.button_2);
        fullHdButton = (ImageView) findViewById(R.id.button_3);

        fullHdButton.setOnClickListener(new ExportFullHdListener(this));

        hdButton.setOnClickListener(new ExportHdListener(this));

        sdButton.setOnClickListener(new ExportSdListener(this));
    }

    public interface ExportDialogListener {
    }
}
