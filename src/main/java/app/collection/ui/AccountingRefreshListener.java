package app.collection.ui;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;

/**
 * Sends refresh and load-more to whichever source is active: 1 for all records, 2 for monthly; any
 * other type requests nothing.
 */
public class AccountingRefreshListener implements RefreshListView.RefreshListener {
    public final IntegralAccountingFragment fragment;

    public AccountingRefreshListener(IntegralAccountingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // Reset before loading so the response replaces the list.
        IntegralAccountingFragment.setPageIndex(fragment, 1);
        if (IntegralAccountingFragment.getSourceType(fragment) == 1) {
            IntegralAccountingFragment.triggerLoadItems(fragment);
        } else if (IntegralAccountingFragment.getSourceType(fragment) == 2) {
            IntegralAccountingFragment.triggerLoadMonthly(fragment);
        }
    }

    @Override
    public void onLoadMore() {
        if (IntegralAccountingFragment.getSourceType(fragment) == 1) {
            IntegralAccountingFragment.triggerLoadItems(fragment);
        } else if (IntegralAccountingFragment.getSourceType(fragment) == 2) {
            IntegralAccountingFragment.triggerLoadMonthly(fragment);
        }
    }
}
