package app.effect.grid;

/**
 * Runnable that is used to set the current scroll position to top of the list.
 */
public class ThemeListScrollRunnable implements Runnable {
    public final OnlineThemeFragment3 fragmentRef;

    public ThemeListScrollRunnable(OnlineThemeFragment3 f) {
        fragmentRef = f;
    }

    @Override
    public void run() {
        fragmentRef.recyclerView.scrollToPosition(0);
    }
}
