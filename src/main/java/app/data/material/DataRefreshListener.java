/*
 * Connects the list's pull gestures to paging. Pulling up advances page and requests the next
 * block of columns. Pulling down returns to page 1, shows a progress dialog and requests again.
 */
package app.data.material;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;

public class DataRefreshListener implements RefreshListView.RefreshListener {

    public final MaterialColumnFragment fragment;

    public DataRefreshListener(MaterialColumnFragment fragment) {
        this.fragment = fragment;
    }

    // 上拉加载
    @Override
    public void onLoadMore() {
        // Page must be advanced before the request, because loadColumns reads page when it is
        // called.
        MaterialColumnFragment.incrementPage(this.fragment);
        MaterialColumnFragment.requestColumns(this.fragment);
    }

    // 下拉刷新
    @Override
    public void onRefresh() {
        MaterialColumnFragment.setPage(this.fragment, 1);
        MaterialColumnFragment.showLoadingOnRefresh(this.fragment);
        MaterialColumnFragment.requestColumns(this.fragment);
    }
}
