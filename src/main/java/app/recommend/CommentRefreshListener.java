/*
 * Connects the RefreshListView gestures of CommentRankFragment to its paging. Refresh restarts
 * from page 1, and load-more requests the page that the last full result advanced to.
 */
package app.recommend;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;

/**
 * Listener class for refresh and load more in CommentRankFragment
 */
public class CommentRefreshListener implements RefreshListView.RefreshListener {

    public final CommentRankFragment fragment;

    public CommentRefreshListener(CommentRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // The page must be reset before loadMore, because requestPage reads it and the callback
        // clears items only when it is 1.
        CommentRankFragment.setPage(fragment, 1);
        CommentRankFragment.loadMore(fragment);
    }

    @Override
    public void onLoadMore() {
        CommentRankFragment.loadMore(fragment);
    }
}
