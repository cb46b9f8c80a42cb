package app.effect.grid;

public class ScrollToTopRunnable6 implements Runnable {
    public final ThemeFragmentBase fragment;

    public ScrollToTopRunnable6(ThemeFragmentBase themeListFragment) {
        this.fragment = themeListFragment;
    }

    @Override
    public void run() {
        this.fragment.recyclerView.k0(0);
    }
}
