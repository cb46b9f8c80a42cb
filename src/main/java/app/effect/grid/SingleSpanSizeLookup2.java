package app.effect.grid;

import androidx.recyclerview.widget.GridLayoutManager;

public class SingleSpanSizeLookup2 extends GridLayoutManager.SpanSizeLookup {

    public SingleSpanSizeLookup2(TrendingFragment fragment)
    {

    }

    @Override
    public int getSpanSize(int position)
    {
        return 1;// every item spans a single column
    }
}
