package app.effect.grid;

public class ScrollToTopRunnable2 implements Runnable {
  public final ThemeListFragment owner;

  public ScrollToTopRunnable2(ThemeListFragment owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    owner.recyclerView.scrollToPosition(0);
  }
}
