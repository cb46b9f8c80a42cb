package app.effect.grid;

public class ScrollToTopRunnable5 implements Runnable {
    public final OnlineThemeLoader owner;

    public ScrollToTopRunnable5(OnlineThemeLoader fragment)
    {
        owner = fragment;
    }

    @Override
    public void run() {
        owner.recyclerView.k0(0);
    }
}
