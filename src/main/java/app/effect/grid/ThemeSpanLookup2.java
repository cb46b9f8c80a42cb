package app.effect.grid;

import androidx.recyclerview.widget.GridLayoutManager;

public class ThemeSpanLookup2 extends GridLayoutManager.SpanSizeLookup {

    public ThemeSpanLookup2(OnlineThemeFragment3 onlineThemeFragment3) {
    }

    @Override // androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup
    public int getSpanSize(int i) {
        return 1;
    }
}
