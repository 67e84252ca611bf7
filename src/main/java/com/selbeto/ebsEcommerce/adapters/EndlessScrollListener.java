/*
 * Decides when a RecyclerView list should fetch its next page, by watching scroll positions and
 * calling the abstract onLoadMore. Each onScrolled call reads the item count and the last visible
 * position, then moves through three steps: reset if the list shrank, unlock once new items have
 * arrived, and request a page when the end is near. The loading flag and previousTotalItemCount
 * together make sure only one request is outstanding until the item count grows.
 */
package com.selbeto.ebsEcommerce.adapters;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    /**
     * Number of items left below the last visible one at which the next page is requested.
     */
    private int visibleThreshold = 5;
    private int currentPage = 0;
    private int previousTotalItemCount = 0;
    /**
     * Starts true so nothing is requested until the first batch of items has arrived and raised
     * the count above zero.
     */
    private boolean loading = true;
    private int startingPageIndex = 0;
    RecyclerView.LayoutManager layoutManager;

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {

        int totalItemCount = this.layoutManager.getItemCount();
        int lastVisibleItemPosition = 0;

        if (layoutManager instanceof StaggeredGridLayoutManager) {
            int[] lastVisibleItemPositions = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
            // get maximum element within the list
            lastVisibleItemPosition = getMaxPosition(lastVisibleItemPositions);
        } else if (layoutManager instanceof GridLayoutManager) {
            lastVisibleItemPosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof LinearLayoutManager) {
            lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }

        // A smaller count than before means the data was replaced, so paging restarts from
        // startingPageIndex; an empty list also waits for items again.
        if (totalItemCount < previousTotalItemCount) {
            this.currentPage = this.startingPageIndex;
            this.previousTotalItemCount = totalItemCount;
            if (totalItemCount == 0) {
                this.loading = true;
            }
        }

        // The count growing past the remembered total means the requested page arrived, so the
        // next request is allowed.
        if (loading && (totalItemCount > previousTotalItemCount)) {
            loading = false;
            previousTotalItemCount = totalItemCount;
        }

        // Example: total 20 and last visible 16 gives 16 + 5 = 21 > 20, so page 1 is requested and
        // loading stays true until the count rises above 20.
        if (!loading && (lastVisibleItemPosition + visibleThreshold) > totalItemCount) {
            currentPage++;
            onLoadMore(currentPage, totalItemCount, view);
            loading = true;
        }
    }

    /**
     * Returns the largest value in the array, e.g. [3, 7, 5] gives 7; an empty array gives 0.
     */
    public int getMaxPosition(int[] positions) {
        int maxPosition = 0;
        for (int a = 0; a < positions.length; a++) {
            if (a == 0) {
                maxPosition = positions[a];
            } else {
                if (positions[a] > maxPosition) {
                    maxPosition = positions[a];
                } else {
                    continue;
                }
            }
        }
        return maxPosition;
    }

    /**
     * Called once per page request, with the page number already incremented and the item count at
     * that moment.
     */
    public abstract void onLoadMore(int page, int totalItemsCount, RecyclerView view);

    /**
     * Call when the list is cleared so paging starts again from the first page and waits for new
     * items.
     */
    public void resetState() {
        this.currentPage = this.startingPageIndex;
        this.previousTotalItemCount = 0;
        this.loading = true;
    }

}
