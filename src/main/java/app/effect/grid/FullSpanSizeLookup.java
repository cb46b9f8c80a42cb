package app.effect.grid;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Every position takes one span. The fragment argument is not used.
 */
public class FullSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public FullSpanSizeLookup(ThemeListFragment3 mainMenuFragment) {
    }

    @Override
    public int getSpanSize(int position) {
        return 1;
    }
}
