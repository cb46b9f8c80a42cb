package app.pixabay.callbacks;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Loads the next page when a scroll state change finds the list at its bottom edge.
 */
public class LoadMoreScrollListener extends RecyclerView.OnScrollListener {

    public final ImageBackgroundHelper helper;

    public LoadMoreScrollListener(ImageBackgroundHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // canScrollVertically(1) is false only at the bottom, so paging starts only there.
        if (!recyclerView.canScrollVertically(1)) {
            helper.snackbar.show();
            // Clearing loading before the fetch makes repeated scroll events at the bottom request
            // only one page until loading is set true again.
            if (helper.loading) {
                helper.loading = false;
                helper.snackbar.dismiss();
                // The page is advanced before the URL is rebuilt, so the new URL and the stored
                // url both name the next page.
                helper.pager.page++;
                helper.pager.load(helper.pager.url = helper.pager.buildUrl());
            }
        }
    }

}
