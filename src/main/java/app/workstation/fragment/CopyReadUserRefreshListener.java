/*
 * Maps list gestures to fragment paging: load-more advances the page and requests it, and refresh
 * shows the dialog, sets page 1 and requests it.
 */
package app.workstation.fragment;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;

public class CopyReadUserRefreshListener implements RefreshListView.RefreshListener {
    public final CopyReadUserListFragment fragment;

    public CopyReadUserRefreshListener(CopyReadUserListFragment copyReadUserListFragment) {
        fragment = copyReadUserListFragment;
    }

    @Override
    public void onLoadMore() {
        CopyReadUserListFragment.nextPage(fragment);
        CopyReadUserListFragment.loadMore(fragment);
    }

    @Override
    public void onRefresh() {
        CopyReadUserListFragment.reloadFirstPage(fragment);
        // Page 1 must be set before the request so the callback replaces the list instead of
        // appending.
        CopyReadUserListFragment.setPage(fragment, 1);
        CopyReadUserListFragment.loadMore(fragment);
    }
}
