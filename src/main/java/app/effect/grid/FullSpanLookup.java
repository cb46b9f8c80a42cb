package app.effect.grid;

import androidx.recyclerview.widget.GridLayoutManager;

public class FullSpanLookup extends GridLayoutManager.SpanSizeLookup {


    public FullSpanLookup(OnlineThemeFragment2 onlineThemeFragment) {
    }

    @Override
    public int getSpanSize(int position) {
        return 1;
    }
}
