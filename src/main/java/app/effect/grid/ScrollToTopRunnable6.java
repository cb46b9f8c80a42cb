package app.effect.grid;

public class ScrollToTopRunnable6 implements Runnable {
    public final ChristmasFragment fragment;

    public ScrollToTopRunnable6(ChristmasFragment themeListFragment) {
        this.fragment = themeListFragment;
    }

    @Override
    public void run() {
        this.fragment.recyclerView.scrollToPosition(0);
    }
}
