package app.effect.grid;

import androidx.recyclerview.widget.GridLayoutManager;

public class SingleSpanLookup extends GridLayoutManager.SpanSizeLookup {
    public SingleSpanLookup(ChristmasFragment themeListFragment) {
    }

    @Override
    public int getSpanSize(int position) {
        return 1;
    }
}
