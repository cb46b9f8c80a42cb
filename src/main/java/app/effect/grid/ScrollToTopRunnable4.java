package app.effect.grid;

/**
 * Runnable that is used to set the current scroll position to top of the list.
 */
public class ScrollToTopRunnable4 implements Runnable {
    public final ThemeListFragment2 fragmentRef;

    public ScrollToTopRunnable4(ThemeListFragment2 f) {
        fragmentRef = f;
    }

    @Override
    public void run() {
        fragmentRef.recyclerView.scrollToPosition(0);
    }
}
