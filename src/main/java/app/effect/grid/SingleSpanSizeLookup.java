package app.effect.grid;

import androidx.recyclerview.widget.GridLayoutManager;

public class SingleSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public SingleSpanSizeLookup(ThemeListFragment2 fragment) {
    }

    @Override
    public int getSpanSize(int position) {
        return 1;
    }
}
