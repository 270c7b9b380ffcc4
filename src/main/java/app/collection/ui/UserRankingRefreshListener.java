/*
 * Connects RankFragment's RefreshListView gestures to its static accessors; unlike
 * QaRefreshListener, this listener does not change the page on load-more.
 */
package app.collection.ui;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;

/**
 * Refresh restarts the ranking list at page 1. Load-more defers to RankFragment.loadPage.
 */
public class UserRankingRefreshListener implements RefreshListView.RefreshListener {

    public final RankFragment fragment;

    public UserRankingRefreshListener(RankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // The reset has to come first so that the request loadRankingOf starts uses page 1.
        RankFragment.setPage(fragment, 1);
        RankFragment.loadRankingOf(fragment);
    }

    @Override
    public void onLoadMore() {
        RankFragment.loadPageOf(fragment);
    }
}
