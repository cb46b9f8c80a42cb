/*
 * Scrolls the given Christmas fragment's RecyclerView back to position 0, reading the view when
 * run.
 */
package app.effect.grid;

public class ChristmasScrollToTopRunnable implements Runnable {
    public final ChristmasThemesFragment fragment;

    public ChristmasScrollToTopRunnable(ChristmasThemesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.recyclerView.scrollToPosition(0);
    }
}
