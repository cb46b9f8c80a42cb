/*
 * Gives every position a span size of one, so each item fills exactly one cell.
 */
package app.effect.grid;

import androidx.recyclerview.widget.GridLayoutManager;

public class NewYearSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public NewYearSpanSizeLookup(NewYearThemesFragment fragment) {
    }

    @Override
    public int getSpanSize(int position) {
        return 1;
    }
}
