/*
 * Gives every position a span size of 1, so the grid's single span holds one item per row.
 */
package app.effect.grid;

import androidx.recyclerview.widget.GridLayoutManager;

public class SuggestedSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {


    public SuggestedSpanSizeLookup(SuggestedThemesFragment fragment) {
    }

    @Override
    public int getSpanSize(int position) {
        return 1;
    }
}
