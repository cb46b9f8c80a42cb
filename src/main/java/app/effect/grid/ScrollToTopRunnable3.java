package app.effect.grid;

public class ScrollToTopRunnable3 implements Runnable {

    public final ThemeGalleryFragment owner;

    public ScrollToTopRunnable3(ThemeGalleryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.recyclerView.scrollToPosition(0);
    }
}
