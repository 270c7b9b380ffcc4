package app.collection.ui;

import app.integral.sourcedialog.SourceSwitchDialog;

/**
 * Switches the list between monthly (type 2) and all records (type 1), doing nothing if that
 * source is already active.
 */
public class AccountingTabListener implements SourceSwitchDialog.SwitchListener {
    public final IntegralAccountingFragment fragment;

    public AccountingTabListener(IntegralAccountingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMonthSourceSelected(String source) {
        if (IntegralAccountingFragment.getSourceType(fragment) == 2) {
            return;
        }
        IntegralAccountingFragment.getSwitchText(fragment).setText(source);
        // Type, page and list are reset before the adapter swap so the first response is read as
        // page 1.
        IntegralAccountingFragment.setSourceType(fragment, 2);
        IntegralAccountingFragment.setPageIndex(fragment, 1);
        IntegralAccountingFragment.getMonthlyList(fragment).clear();
        // Each source has its own adapter and row type, so the adapter is rebuilt and set on the
        // list instead of just notified.
        IntegralAccountingFragment.setAdapter(fragment, fragment.new MonthlyAdapter(fragment.getContext(), IntegralAccountingFragment.getMonthlyList(fragment)));
        IntegralAccountingFragment.getListView(fragment).setAdapter(IntegralAccountingFragment.getAdapter(fragment));
        IntegralAccountingFragment.triggerLoadMonthly(fragment);
    }

    @Override
    public void onAllSourceSelected(String source) {
        if (IntegralAccountingFragment.getSourceType(fragment) == 1) {
            return;
        }
        IntegralAccountingFragment.getSwitchText(fragment).setText(source);
        IntegralAccountingFragment.setSourceType(fragment, 1);
        // Starting again from page 1 lets AccountingCallback clear the list instead of appending
        // to it.
        IntegralAccountingFragment.setPageIndex(fragment, 1);
        IntegralAccountingFragment.getItemList(fragment).clear();
        IntegralAccountingFragment.setAdapter(fragment, fragment.new ItemAdapter(fragment.getContext(), IntegralAccountingFragment.getItemList(fragment)));
        IntegralAccountingFragment.getListView(fragment).setAdapter(IntegralAccountingFragment.getAdapter(fragment));
        IntegralAccountingFragment.triggerLoadItems(fragment);
    }
}
