/*
 * Mirrors FloatTabListener for the header bar: it waits for initView, syncs the floating bar
 * silently, calls selectTab, and repositions the list on reselection.
 */
package app.circle.fragment;

import com.sylefen.saas_reconfiguration.view.V4_TabSelectorView_Second;

public class HeaderTabListener implements V4_TabSelectorView_Second.OnTabSelectListener {

    private final CircleFragment owner;

    public HeaderTabListener(CircleFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onTabSelected(int tabIndex) {
        if (!owner.initialized) {
            return;
        }
        owner.floatTabSelector.selectTab(tabIndex, false);
        owner.selectTab(tabIndex);
    }

    @Override
    public void onTabReselected(int tabIndex) {
        owner.onFirstVisible();
    }
}
