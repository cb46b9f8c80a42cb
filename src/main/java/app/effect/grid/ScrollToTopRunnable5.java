package app.effect.grid;

public class ScrollToTopRunnable5 implements Runnable {
    public final TrendingFragment owner;

    public ScrollToTopRunnable5(TrendingFragment fragment)
    {
        owner = fragment;
    }

    @Override
    public void run() {
        owner.recyclerView.scrollToPosition(0);
    }
}
