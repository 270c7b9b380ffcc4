/*
 * Refresh listener for the events list that sends no request: a pull just ends the loading state,
 * and load-more does nothing because paging is off.
 */
package app.collection.ui;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;

public class IntegralEventRefreshListener implements RefreshListView.RefreshListener {
    public final IntegralEventFragment fragment;

    public IntegralEventRefreshListener(IntegralEventFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        IntegralEventFragment.finishRefreshOf(fragment);
    }

    @Override
    public void onLoadMore() {}
}
