/*
 * Forwards list gestures to ScoredFragment's static helpers: load-more calls nextPage and then
 * loadCurrentPage, and refresh sets page 1, calls refreshList and then loadCurrentPage.
 */
package app.workstation.fragment;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;

public class ListRefreshListener implements RefreshListView.RefreshListener {
    public final ScoredFragment fragment;

    public ListRefreshListener(ScoredFragment scoredFragment) {
        fragment = scoredFragment;
    }

    @Override
    public void onLoadMore() {
        ScoredFragment.nextPage(fragment);
        ScoredFragment.loadCurrentPage(fragment);
    }

    @Override
    public void onRefresh() {
        ScoredFragment.setPage(fragment, 1);
        ScoredFragment.refreshList(fragment);
        ScoredFragment.loadCurrentPage(fragment);
    }
}
