package app.effect.grid;

/**
 * Runnable that is used to set the current scroll position to top of the list.
 */
public class BirthdayScrollToTopRunnable implements Runnable {
    public final BirthdayThemesFragment fragmentRef;

    public BirthdayScrollToTopRunnable(BirthdayThemesFragment fragment) {
        fragmentRef = fragment;
    }

    @Override
    public void run() {
        fragmentRef.recyclerView.scrollToPosition(0);
    }
}
