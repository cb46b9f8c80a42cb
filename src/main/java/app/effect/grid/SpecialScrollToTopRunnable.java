/*
 * Scrolls the fragment's recyclerView back to its first position when run.
 */
package app.effect.grid;

public class SpecialScrollToTopRunnable implements Runnable {

	public final SpecialThemesFragment fragment;

	public SpecialScrollToTopRunnable(SpecialThemesFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.recyclerView.scrollToPosition(0);
	}
}
