/*
 * Connects the RefreshListView gestures of StarRankFragment to its paging. Refresh restarts from
 * page 1, and load-more requests the page that the last full result advanced to.
 */
package app.recommend;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;

/**
 * Listener class for refresh and load more in StarRankFragment
 */
public class StarRefreshListener implements RefreshListView.RefreshListener {

    public final StarRankFragment fragment;

    public StarRefreshListener(StarRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // The page must be reset before loadMore, because requestPage reads it and the callback
        // clears items only when it is 1.
        StarRankFragment.setPage(fragment, 1);
        StarRankFragment.loadMore(fragment);
    }

    @Override
    public void onLoadMore() {
        StarRankFragment.loadMore(fragment);
    }
}
