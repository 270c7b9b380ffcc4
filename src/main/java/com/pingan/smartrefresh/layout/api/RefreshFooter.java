package com.pingan.smartrefresh.layout.api;

/**
 * The load-more footer of a refresh layout.
 */
public interface RefreshFooter extends RefreshInternal {

    /**
     * @return true when the footer shows the no-more-data state itself
     */
    boolean setNoMoreData(boolean noMoreData);
}
