/*
 * Scrolls the fragment's theme grid to its first item; the fragment posts it after attaching the
 * adapter.
 */
package app.effect.grid;

public class AnimatedScrollToTopRunnable implements Runnable {
  public final AnimatedThemesFragment owner;

  public AnimatedScrollToTopRunnable(AnimatedThemesFragment owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    owner.recyclerView.scrollToPosition(0);
  }
}
