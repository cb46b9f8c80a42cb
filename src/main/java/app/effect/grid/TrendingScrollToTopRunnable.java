/*
 * A Runnable, posted to the fragment's RecyclerView, that scrolls the list back to its first item.
 */
package app.effect.grid;

public class TrendingScrollToTopRunnable implements Runnable {
    public final TrendingThemesFragment owner;

    public TrendingScrollToTopRunnable(TrendingThemesFragment fragment)
    {
        owner = fragment;
    }

    @Override
    public void run() {
        owner.recyclerView.scrollToPosition(0);
    }
}
