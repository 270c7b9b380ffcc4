/*
 * Relays selections from the floating tab bar. It ignores them before initView finishes, mirrors
 * them onto the header bar without its callback and then switches the fragment's tab. A
 * reselection only repositions the list.
 */
package app.circle.fragment;

import com.sylefen.saas_reconfiguration.view.V4_TabSelectorView_Second;

/**
 * TAB监听器
 */
public class FloatTabListener implements V4_TabSelectorView_Second.OnTabSelectListener {

    private final CircleFragment owner;

    public FloatTabListener(CircleFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onTabSelected(int tabIndex) {
        if (!owner.initialized) {
            return;
        }
        owner.headerTabSelector.selectTab(tabIndex, false);
        owner.selectTab(tabIndex);
    }

    @Override
    public void onTabReselected(int tabIndex) {
        owner.onFirstVisible();
    }
}
