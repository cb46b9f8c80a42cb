/*
 * Gives every row one span, so in the fragment's one-span grid each row fills the width.
 */
package app.effect.grid;

import androidx.recyclerview.widget.GridLayoutManager;

public class DiwaliSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public DiwaliSpanSizeLookup(DiwaliThemesFragment fragment) {
    }

    @Override
    public int getSpanSize(int position) {
        return 1;
    }
}
