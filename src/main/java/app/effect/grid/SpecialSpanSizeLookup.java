/*
 * Returns one span for any position, so no item ever spans several grid cells.
 */
package app.effect.grid;

import androidx.recyclerview.widget.GridLayoutManager;

public class SpecialSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
     public SpecialSpanSizeLookup(SpecialThemesFragment fragment) {
    }

    @Override
    public int getSpanSize(int i) {
        return 1;
    }
}
