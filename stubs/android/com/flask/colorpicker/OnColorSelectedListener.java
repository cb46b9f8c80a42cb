// Stand-in for the colour-picker library (OnColorSelectedListener): told each colour the user touches.
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int color);
}
