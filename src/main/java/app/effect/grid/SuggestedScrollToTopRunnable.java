/*
 * Scrolls the suggested list back to its first row when run; the fragment posts it right after
 * setting a new adapter.
 */
package app.effect.grid;

public class SuggestedScrollToTopRunnable implements Runnable {

    public final SuggestedThemesFragment owner;

    public SuggestedScrollToTopRunnable(SuggestedThemesFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.recyclerView.scrollToPosition(0);
    }
}
