/*
 * A single-span GridLayoutManager whose layout pass defers entirely to the superclass; its
 * protected no-argument constructor passes a null context.
 */
package typography.videomaker.animated.intromaker;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class LAutoFitGridLayoutManager extends GridLayoutManager {
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
    }

    protected LAutoFitGridLayoutManager() {
        super(null, 1);
    }
}
