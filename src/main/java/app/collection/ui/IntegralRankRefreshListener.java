/*
 * Refresh listener for the rank list that sends no request: a pull just ends the loading state,
 * and load-more does nothing because paging is off.
 */
package app.collection.ui;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;

public class IntegralRankRefreshListener implements RefreshListView.RefreshListener {
    public final IntegralRankFragment fragment;

    public IntegralRankRefreshListener(IntegralRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        IntegralRankFragment.finishRefreshOf(fragment);
    }

    @Override
    public void onLoadMore() {}
}
