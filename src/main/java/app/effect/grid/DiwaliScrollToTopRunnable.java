/*
 * Scrolls the owner fragment's list to its first row when run, after the adapter is attached.
 */
package app.effect.grid;

public class DiwaliScrollToTopRunnable implements Runnable {
    public final DiwaliThemesFragment owner;

    public DiwaliScrollToTopRunnable(DiwaliThemesFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.recyclerView.scrollToPosition(0);
    }
}
