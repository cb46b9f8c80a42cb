package app.home.main.callbacks.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import typography.videomaker.animated.intromaker.R;

/**
 * "Please wait" dialog shown while an interstitial is about to appear; it can't be cancelled.
 */
public class WaitDialog extends Dialog {
    public TextView messageText;

    public WaitDialog(Context context) {
        super(context);
        requestWindowFeature(1);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setContentView(R.layout.lwait_dialog);
        setCancelable(false);
        messageText = (TextView) findViewById(R.id.txtMessage);
    }
}
