package com.selbeto.ebsEcommerce.Extra;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Triggers onLoadMore once the last visible item comes within visibleThreshold of the end of the
 * list. After that it waits for the item count to grow before triggering again.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener
{
    // The minimum amount of items to have below your current scroll position
    // before loading more.
    private int visibleThreshold = 4;
    // The current offset index of data you have loaded
    private int currentPage = 0;
    // The total number of items in the data set after the last load
    private int previousTotal = 0;
    // True if we are still waiting for the last set of data to load.
    private boolean loading = true;
    // Sets the starting page index
    private int startingPageIndex = 0;


    RecyclerView.LayoutManager layoutManager;


    public EndlessScrollListener(GridLayoutManager layoutManager)
    {
        this.layoutManager = layoutManager;
        // The threshold is measured in rows. With 4 rows and 3 columns, loading starts when fewer
        // than 12 items remain.
        visibleThreshold = visibleThreshold * layoutManager.getSpanCount();
    }


    @Override
    public void onScrolled(RecyclerView view, int dx, int dy)
    {
        int lastVisibleItemPosition = 0;
        int totalItemCount = layoutManager.getItemCount();



        // StaggeredGridLayoutManager is checked first because it reports one last position per
        // span. GridLayoutManager matches the LinearLayoutManager branch, since it is a subclass.
        if (layoutManager instanceof StaggeredGridLayoutManager)
        {
            int[] lastVisibleItemPositions = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
            // get maximum element within the list
            lastVisibleItemPosition = getLastVisiblePosition(lastVisibleItemPositions);
        }
        else if (layoutManager instanceof LinearLayoutManager)
        {
            lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        else if (layoutManager instanceof GridLayoutManager)
        {
            lastVisibleItemPosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
        }

        // If the total item count dropped below the previous one, assume the
        // list is invalidated and should be reset back to initial state
        if (totalItemCount < previousTotal)
        {
            this.currentPage = this.startingPageIndex;
            this.previousTotal = totalItemCount;
            // An empty list counts as loading until items arrive, so no page request fires on an
            // empty list.
            if (totalItemCount == 0)
            { this.loading = true; }
        }
        // If it’s still loading, we check to see if the dataset count has
        // changed, if so we conclude it has finished loading and update the
        // total item count.
        if (loading && (totalItemCount > previousTotal))
        {
            loading = false;
            previousTotal = totalItemCount;
        }

        // If it isn’t currently loading, we check to see if we have breached
        // the visibleThreshold and need to reload more data.
        // If we do need to reload some more data, we execute onLoadMore to fetch the data.
        // threshold should reflect how many total columns there are too
        if (!loading && (lastVisibleItemPosition + visibleThreshold) > totalItemCount) {
            currentPage++;
            onLoadMore(currentPage, totalItemCount);
            loading = true;
        }
    }

    // Defines the process for actually loading more data based on page
    public abstract void onLoadMore(int page, int totalItemsCount);


    /**
     * Returns the largest position in the array, or 0 for an empty array. For example, {5, 9, 7}
     * gives 9.
     */
    public int getLastVisiblePosition(int[] lastVisibleItemPositions)
    {

        int maxSize = 0;
        for (int i = 0; i < lastVisibleItemPositions.length; i++)
        {
            if (i == 0)
            { maxSize = lastVisibleItemPositions[i]; }
            else if (lastVisibleItemPositions[i] > maxSize)
            { maxSize = lastVisibleItemPositions[i]; }
        }
        return maxSize;
    }

}
