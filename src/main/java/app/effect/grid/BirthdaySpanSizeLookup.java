/*
 * Span size lookup for the birthday theme grid. The fragment argument is not stored and no state
 * is kept.
 */
package app.effect.grid;

import androidx.recyclerview.widget.GridLayoutManager;

public class BirthdaySpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public BirthdaySpanSizeLookup(BirthdayThemesFragment fragment) {
    }

    @Override // androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup
    public int getSpanSize(int i) {
        return 1;
    }
}
