// Stand-in for the colour-picker library (ColorPickerDialogBuilder): an AlertDialog holding a colour
// wheel. The app sets the builder's parts directly.
package com.flask.colorpicker.builder;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.flask.colorpicker.ColorPickerView;

public class ColorPickerDialogBuilder {
    /** The dialog under construction. */
    public AlertDialog.Builder builder;
    /** The wheel the user touches. */
    public ColorPickerView colorPickerView;
    /** Initial colours; the first one is preselected. */
    public int[] initialColor = new int[5];

    public ColorPickerDialogBuilder(Context context) {
        builder = new AlertDialog.Builder(context);
        colorPickerView = new ColorPickerView(context);
    }

    public AlertDialog build() {
        colorPickerView.selected = initialColor[0];
        builder.setView(colorPickerView);
        return builder.create();
    }

    /** The OK button's handler: hands the picked colour to the app's listener. */
    public static class PositiveButtonListener implements DialogInterface.OnClickListener {
        private final ColorPickerDialogBuilder builder;
        private final ColorPickerClickListener listener;

        public PositiveButtonListener(ColorPickerDialogBuilder builder, ColorPickerClickListener listener) {
            this.builder = builder;
            this.listener = listener;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            int selected = builder.colorPickerView.selected;
            listener.onClick(dialog, selected, new Integer[]{selected});
        }
    }
}
