/*
 * A span lookup that gives every position exactly one span. It does not keep the fragment it is
 * passed.
 */
package app.effect.grid;

import androidx.recyclerview.widget.GridLayoutManager;

public class TrendingSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public TrendingSpanSizeLookup(TrendingThemesFragment fragment)
    {

    }

    @Override
    public int getSpanSize(int position)
    {
        return 1;// every item spans a single column
    }
}
