// Stand-in for CFAlertDialog, which no registry here serves, under the names the app calls: the
// dialog (j_2), its parameters (d_2: a context, i theme, m style, n header view, o_2 footer view,
// p/q their layout ids, u dismiss listener, v cancelable) and its style (c_2). It shows the header
// above the footer.
package c.h.a;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

public class j_2 extends Dialog {
    public d_2 d;

    public j_2(Context context, Object unused) {
        super(context);
    }

    public j_2(Context context, int theme, Object unused) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        for (View part : new View[]{d.n, d.o_2}) {
            if (part != null) {
                content.addView(part);
            }
        }
        setContentView(content);
    }

    public static class d_2 {
        public Context a;
        public int i;
        public c_2 m;
        public View n;
        public View o_2;
        public int p;
        public int q;
        public DialogInterface.OnDismissListener u;
        public boolean v = true;

        public d_2(Object unused) {
        }
    }

    public enum c_2 {
        ALERT
    }
}
