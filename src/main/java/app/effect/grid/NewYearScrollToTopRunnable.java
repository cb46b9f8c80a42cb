/*
 * Moves the given fragment's themeList back to position 0 when run, showing the first theme again.
 */
package app.effect.grid;

public class NewYearScrollToTopRunnable implements Runnable {
    public final NewYearThemesFragment fragment;

    public NewYearScrollToTopRunnable(NewYearThemesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.themeList.scrollToPosition(0);
    }
}
