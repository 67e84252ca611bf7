package com.selbeto.ebsEcommerce.listeners;

/**
 * Told by a paged list that its end was reached and the next page should be loaded.
 */
public interface LoadMoreListener {
    void onLoadMore();
}
