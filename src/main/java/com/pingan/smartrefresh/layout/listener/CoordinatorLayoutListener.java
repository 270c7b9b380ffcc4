/*
 * Callback with two flags, one for refresh and one for load-more, passed together on each update.
 */
package com.pingan.smartrefresh.layout.listener;

/**
 * Told whether an AppBarLayout in a CoordinatorLayout lets the content be pulled down or up.
 */
public interface CoordinatorLayoutListener {

    void onCoordinatorUpdate(boolean enableRefresh, boolean enableLoadMore);
}
