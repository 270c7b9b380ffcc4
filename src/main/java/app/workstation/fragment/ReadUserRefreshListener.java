/*
 * Drives paging from list gestures: load-more advances the page and requests it, and refresh shows
 * the progress dialog, sets page 1 and requests it, so the callback replaces the list.
 */
package app.workstation.fragment;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;

public class ReadUserRefreshListener implements RefreshListView.RefreshListener {
    public final ReadUserListFragment fragment;

    public ReadUserRefreshListener(ReadUserListFragment readUserListFragment) {
        fragment = readUserListFragment;
    }

    @Override
    public void onLoadMore() {
        ReadUserListFragment.nextPage(fragment);
        ReadUserListFragment.loadMore(fragment);
    }

    @Override
    public void onRefresh() {
        ReadUserListFragment.reloadFirstPage(fragment);
        ReadUserListFragment.setPage(fragment, 1);
        ReadUserListFragment.loadMore(fragment);
    }
}
