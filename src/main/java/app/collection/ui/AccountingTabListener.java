/*
 * Applies a choice from the source switch dialog to the fragment, toggling between source type 2
 * (monthly) and 1 (items). Each switch updates the label, resets to page 1, empties the target
 * list, installs a fresh adapter of the matching kind and starts its first load.
 */
package app.collection.ui;

import app.integral.sourcedialog.SourceSwitchDialog;

public class AccountingTabListener implements SourceSwitchDialog.SwitchListener {
    public final IntegralAccountingFragment fragment;

    public AccountingTabListener(IntegralAccountingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMonthSourceSelected(String source) {
        // Picking the source already shown is ignored, so no list is cleared or reloaded.
        if (fragment.getSourceType() == 2) {
            return;
        }
        fragment.getSwitchText().setText(source);
        fragment.setSourceType(2);
        fragment.setPageIndex(1);
        fragment.getMonthlyList().clear();
        fragment.setAdapter(fragment.new MonthlyAdapter(fragment.getContext(), fragment.getMonthlyList()));
        fragment.getListView().setAdapter(fragment.getAdapter());
        fragment.loadMonthly();
    }

    @Override
    public void onAllSourceSelected(String source) {
        if (fragment.getSourceType() == 1) {
            return;
        }
        fragment.getSwitchText().setText(source);
        fragment.setSourceType(1);
        fragment.setPageIndex(1);
        fragment.getItemList().clear();
        fragment.setAdapter(fragment.new ItemAdapter(fragment.getContext(), fragment.getItemList()));
        fragment.getListView().setAdapter(fragment.getAdapter());
        fragment.loadItems();
    }
}
