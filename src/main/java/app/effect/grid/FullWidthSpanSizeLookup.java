package app.effect.grid;

import androidx.recyclerview.widget.GridLayoutManager;

public class FullWidthSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public FullWidthSpanSizeLookup(OnlineThemeFragment onlineThemeFragment) {
    }

    @Override
    public int getSpanSize(int position) {
        return 1;
    }
}
