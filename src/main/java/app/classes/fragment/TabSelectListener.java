/*
 * Forwards tab events to ClassFragment: a newly selected tab goes to selectTab, which clears that
 * tab's red dot. Tapping the tab that is already selected calls onFirstVisible, which passes the
 * call on to the child on that tab.
 */
package app.classes.fragment;

import com.sylefen.saas_reconfiguration.view.V4_TabSelectorView_Second;

public class TabSelectListener implements V4_TabSelectorView_Second.OnTabSelectListener {

    public final ClassFragment fragment;

    public TabSelectListener(ClassFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(int position) {
        fragment.selectTab(position);
    }

    @Override
    public void onTabReselected(int position) {
        fragment.onFirstVisible();
    }

}
