package app.collection.ui;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;

/**
 * Refresh restarts the ranking list at page 1. Load-more defers to RankFragment.fetchNextPage.
 */
public class UserRankingRefreshListener implements RefreshListView.RefreshListener {

    public final RankFragment $this;

    public UserRankingRefreshListener(RankFragment $this) {
        this.$this = $this;
    }

    @Override
    public void onRefresh() {
        RankFragment.setPage($this, 1);
        RankFragment.loadRankingOf($this);
    }

    @Override
    public void onLoadMore() {
        RankFragment.loadPageOf($this);
    }
}
