/*
 * Paging listener for SignInStatisticsFragment. Refresh sets pageIndex to 1 and load-more advances
 * it, each followed by a request for that page. SignInStatisticsCallback steps back a failed
 * load-more.
 */
package app.classroom.stats;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;

public class SignInRefreshListener implements RefreshListView.RefreshListener {

    private final SignInStatisticsFragment fragment;

    public SignInRefreshListener(SignInStatisticsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        fragment.incrementPageIndex();
        fragment.reloadList();
    }

    @Override
    public void onRefresh() {
        fragment.setPageIndex(1);
        fragment.reloadList();
    }
}
