/*
 * Connects list gestures to the history list: load-more moves to the next page and fetches it, and
 * refresh sets page 1, shows the dialog and fetches it, keeping the selected type.
 */
package app.workstation.fragment;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;

public class ReceiveHistoryRefreshListener implements RefreshListView.RefreshListener {
    public final ReceiveHistoryFragment fragment;

    public ReceiveHistoryRefreshListener(ReceiveHistoryFragment receiveHistoryFragment) {
        fragment = receiveHistoryFragment;
    }

    @Override
    public void onLoadMore() {
        ReceiveHistoryFragment.nextPage(fragment);
        ReceiveHistoryFragment.fetchAppList(fragment);
    }

    @Override
    public void onRefresh() {
        ReceiveHistoryFragment.setPage(fragment, 1);
        ReceiveHistoryFragment.reloadFirstPage(fragment);
        ReceiveHistoryFragment.fetchAppList(fragment);
    }
}
