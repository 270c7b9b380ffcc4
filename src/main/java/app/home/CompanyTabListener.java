/*
 * Forwards tab events from V4_TabSelectorView_First to CompanyFragment. A new tab shows the search
 * icon only on the class tab and runs selectTab, and tapping the current tab again runs
 * onFirstVisible.
 */
package app.home;

import android.view.View;

import com.sylefen.saas_reconfiguration.view.V4_TabSelectorView_First;

/**
 * 
 * 企业切换通知
 *
 */
public class CompanyTabListener implements V4_TabSelectorView_First.OnTabSelectListener {

    public final CompanyFragment fragment;

    public CompanyTabListener(CompanyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(int newTab) {
        // The icon is visible only when the chosen tab index equals classTabIndex, and it stays
        // hidden when that is -1.
        fragment.searchImg.setVisibility(fragment.classTabIndex == newTab ? View.VISIBLE : View.GONE);
        fragment.selectTab(newTab);
    }

    @Override
    public void onTabReselected(int reselectedIndex) {
        fragment.onFirstVisible(); 
    }

}
