package app.effect.grid;

import androidx.recyclerview.widget.GridLayoutManager;

public class SingleSpanLookup extends GridLayoutManager.c_2 {
    public SingleSpanLookup(ThemeFragmentBase themeListFragment) {
    }

    @Override
    public int f(int position) {
        return 1;
    }
}
