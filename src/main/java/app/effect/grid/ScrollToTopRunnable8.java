package app.effect.grid;

public class ScrollToTopRunnable8 implements Runnable {
    public final OnlineThemeFragment owner;

    public ScrollToTopRunnable8(OnlineThemeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.recyclerView.scrollToPosition(0);
    }
}
