// Stand-in for CFAlertDialog, which no registry here serves: the dialog, the parameters the app
// sets (a context, a theme, a style, a header and a footer view with their layout ids, a dismiss
// listener, cancelable) and its style. It shows the header above the footer.
package com.crowdfire.cfalertdialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

public class CFAlertDialog extends Dialog {
    public DialogParams params;

    public CFAlertDialog(Context context, Object unused) {
        super(context);
    }

    public CFAlertDialog(Context context, int theme, Object unused) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        for (View part : new View[]{params.headerView, params.footerView}) {
            if (part != null) {
                content.addView(part);
            }
        }
        setContentView(content);
    }

    public static class DialogParams {
        public Context context;
        public int theme;
        public CFAlertStyle dialogStyle;
        public View headerView;
        public View footerView;
        public int headerLayoutId;
        public int footerLayoutId;
        public DialogInterface.OnDismissListener onDismissListener;
        public boolean cancelable = true;

        public DialogParams(Object unused) {
        }
    }

    public enum CFAlertStyle {
        ALERT
    }
}
