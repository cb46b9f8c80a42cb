package app.effect.grid;

/**
 * Runnable that is used to set the current scroll position to top of the list.
 */
public class NewScrollToTopRunnable implements Runnable {
    public final NewThemesFragment fragmentRef;

    public NewScrollToTopRunnable(NewThemesFragment fragment) {
        fragmentRef = fragment;
    }

    @Override
    public void run() {
        fragmentRef.recyclerView.scrollToPosition(0);
    }
}
