/*
 * Maps list gestures to fragment paging: load-more moves to the next page and requests it, and
 * refresh sets page 1, shows the progress dialog and requests it, so the callback replaces the
 * list.
 */
package app.workstation.fragment;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;

public class NoScoreRefreshListener implements RefreshListView.RefreshListener {
    public final NoScoreFragment fragment;

    public NoScoreRefreshListener(NoScoreFragment noScoreFragment) {
        fragment = noScoreFragment;
    }

    @Override
    public void onLoadMore() {
        NoScoreFragment.nextPage(fragment);
        NoScoreFragment.loadMore(fragment);
    }

    @Override
    public void onRefresh() {
        NoScoreFragment.setPage(fragment, 1);
        NoScoreFragment.reloadFirstPage(fragment);
        NoScoreFragment.loadMore(fragment);
    }
}
