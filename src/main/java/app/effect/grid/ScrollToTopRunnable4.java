package app.effect.grid;

/**
 * Runnable that is used to set the current scroll position to top of the list.
 */
public class ScrollToTopRunnable4 implements Runnable {
    public final ThemeListFragment fragmentRef;

    public ScrollToTopRunnable4(ThemeListFragment f) {
        fragmentRef = f;
    }

    @Override
    public void run() {
        fragmentRef.recyclerView.k0(0);
    }
}
