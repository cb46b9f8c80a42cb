package app.effect.grid;

public class ScrollToTopTask implements Runnable {

    public final OnlineThemeFragment2 owner;

    public ScrollToTopTask(OnlineThemeFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.recyclerView.scrollToPosition(0);
    }
}
