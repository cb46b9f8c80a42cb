// Stand-in for the colour-picker library (the dialog builder's OK button handler, minified name): hands the picked colour to the app's listener.
package c.j.a.k;

import android.content.DialogInterface;

public class b_2 implements DialogInterface.OnClickListener {
    private final c_2 builder;
    private final a_2 listener;

    public b_2(c_2 builder, a_2 listener) {
        this.builder = builder;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        listener.a(dialog, builder.c_4.selected, new Integer[]{builder.c_4.selected});
    }
}
