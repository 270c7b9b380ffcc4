/*
 * Sends refresh and load-more gestures to the fragment's loader for its current source type: 1
 * loads items, 2 loads monthly data, and any other value loads nothing.
 */
package app.collection.ui;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;

public class AccountingRefreshListener implements RefreshListView.RefreshListener {
    public final IntegralAccountingFragment fragment;

    public AccountingRefreshListener(IntegralAccountingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // Refresh restarts at page 1 so the callback replaces the list; load-more keeps the index
        // already advanced after the last full page.
        fragment.setPageIndex(1);
        if (fragment.getSourceType() == 1) {
            fragment.loadItems();
        } else if (fragment.getSourceType() == 2) {
            fragment.loadMonthly();
        }
    }

    @Override
    public void onLoadMore() {
        if (fragment.getSourceType() == 1) {
            fragment.loadItems();
        } else if (fragment.getSourceType() == 2) {
            fragment.loadMonthly();
        }
    }
}
