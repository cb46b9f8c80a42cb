package app.home.main.callbacks.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.TextView;

import typography.videomaker.animated.intromaker.R;

/**
 * "Please wait" dialog shown while an interstitial is about to appear; it can't be cancelled.
 */
public class WaitDialog extends Dialog {
    public TextView messageText;

    public WaitDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.lwait_dialog);
        setCancelable(false);
        messageText = (TextView) findViewById(R.id.txtMessage);
    }
}
