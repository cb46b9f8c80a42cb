package app.video.intro.maker.theme;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Every position takes exactly one span; the screen argument is unused.
 */
public class SingleSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
     public SingleSpanSizeLookup(ThemeCategoryScreen screen) {
    }

    @Override
    public int getSpanSize(int i) {
        return 1;
    }
}
