// Stand-in for the colour-picker library (ColorPickerClickListener, minified name): gets the chosen colour when OK is pressed.
package c.j.a.k;

import android.content.DialogInterface;

public interface a_2 {
    void a(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
