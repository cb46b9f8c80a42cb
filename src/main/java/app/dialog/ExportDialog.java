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
 * Choice of export value: button_1 passes 540, button_2 passes 720 and button_3 passes 1080 to
 * renderMovie.
 */
public class ExportDialog extends Dialog {
    public ExportDialogListener listener;
    public LinearLayout buttonLayout;
    public ImageView button1;
    public ImageView button2;
    public ImageView button3;
    public TextView messageText;
    public TextView titleText;

    public ExportDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_export);
        setCancelable(true);
        // Unlike the exit and ads dialogs, a touch outside closes this one without rendering.
        setCanceledOnTouchOutside(true);
        buttonLayout = (LinearLayout) findViewById(R.id.button_lay);
        messageText = (TextView) findViewById(R.id.txtMessage);
        titleText = (TextView) findViewById(R.id.txtTitle);
        button1 = (ImageView) findViewById(R.id.button_1);
        button2 = (ImageView) findViewById(R.id.button_2);
        button3 = (ImageView) findViewById(R.id.button_3);

        button3.setOnClickListener(new ExportFullHdListener(this));

        button2.setOnClickListener(new ExportHdListener(this));

        button1.setOnClickListener(new ExportSdListener(this));
    }

    public interface ExportDialogListener {
    }
}
