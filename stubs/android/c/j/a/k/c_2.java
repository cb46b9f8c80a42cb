// Stand-in for the colour-picker library (ColorPickerDialogBuilder, minified name): an AlertDialog holding a colour wheel.
package c.j.a.k;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

public class c_2 {
    /** The dialog under construction. */
    public AlertDialog.Builder a;
    /** The wheel the user touches. */
    public c.j.a.c_2 c_4;
    /** Initial colours; the first one is preselected. */
    public int[] p = new int[5];

    public c_2(Context context) {
        a = new AlertDialog.Builder(context);
        c_4 = new c.j.a.c_2(context);
    }

    /** build() */
    public AlertDialog a() {
        c_4.selected = p[0];
        a.setView(c_4);
        return a.create();
    }
}
