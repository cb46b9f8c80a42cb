package app.effect.grid;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Every position takes exactly one span; the screen argument is unused.
 */
public class FullSpanLookup2 extends GridLayoutManager.SpanSizeLookup {
     public FullSpanLookup2(ThemeFragment screen) {
    }

    @Override
    public int getSpanSize(int i) {
        return 1;
    }
}
