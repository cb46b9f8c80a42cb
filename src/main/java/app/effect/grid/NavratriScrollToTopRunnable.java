/*
 * Scrolls the fragment's recycler view back to its first row when it is posted to that view.
 */
package app.effect.grid;

public class NavratriScrollToTopRunnable implements Runnable {

    public final NavratriThemesFragment owner;

    public NavratriScrollToTopRunnable(NavratriThemesFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.recyclerView.scrollToPosition(0);
    }
}
