/*
 * Span lookup for the new-themes grid, giving each position a single span.
 */
package app.effect.grid;

import androidx.recyclerview.widget.GridLayoutManager;

public class NewSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public NewSpanSizeLookup(NewThemesFragment fragment) {
    }

    @Override
    public int getSpanSize(int position) {
        return 1;
    }
}
