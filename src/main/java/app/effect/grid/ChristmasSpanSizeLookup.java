/*
 * Gives every position a span of 1, so each item fills one grid cell whatever its index.
 */
package app.effect.grid;

import androidx.recyclerview.widget.GridLayoutManager;

public class ChristmasSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public ChristmasSpanSizeLookup(ChristmasThemesFragment fragment) {
    }

    @Override
    public int getSpanSize(int position) {
        return 1;
    }
}
