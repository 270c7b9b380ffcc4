/*
 * Operations on a refresh layout. Each setter and finish call returns the layout, so calls can be
 * chained.
 */
package com.pingan.smartrefresh.layout.api;

import android.view.ViewGroup;

/**
 * A pull-to-refresh layout as its headers, footers and listeners see it.
 */
public interface RefreshLayout {

    ViewGroup getLayout();

    RefreshLayout setEnableNestedScroll(boolean enabled);

    RefreshLayout finishRefresh(boolean success);

    RefreshLayout finishLoadMore(boolean success);

    RefreshLayout setNoMoreData(boolean noMoreData);
}
