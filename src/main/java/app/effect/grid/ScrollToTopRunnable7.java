package app.effect.grid;

/**
 * Holds the fragment so the posted call reaches its themeList when run.
 */
public class ScrollToTopRunnable7 implements Runnable {
    public final ThemeListFragment3 fragment;

    public ScrollToTopRunnable7(ThemeListFragment3 mainMenuFragment) {
        fragment = mainMenuFragment;
    }

    @Override
    public void run() {
        fragment.themeList.scrollToPosition(0);
    }
}
