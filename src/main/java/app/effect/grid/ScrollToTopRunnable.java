package app.effect.grid;

public class ScrollToTopRunnable implements Runnable {

	public final ThemeFragment fragment;

	public ScrollToTopRunnable(ThemeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.recyclerView.scrollToPosition(0);
	}
}
