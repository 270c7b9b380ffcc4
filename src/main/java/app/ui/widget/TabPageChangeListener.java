/*
 * Keeps a V4_TabSelectorView_First in step with its ViewPager: when a page is selected, the tab at
 * the same position becomes current with the flag true; scroll progress and state changes are
 * ignored.
 */
package app.ui.widget;

import android.support.v4.view.ViewPager;

import com.sylefen.saas_reconfiguration.view.V4_TabSelectorView_First;

public class TabPageChangeListener implements ViewPager.OnPageChangeListener {

    public final V4_TabSelectorView_First tabView;

    public TabPageChangeListener(V4_TabSelectorView_First tabView) {
        this.tabView = tabView;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        V4_TabSelectorView_First.setCurrentTab(tabView, position, true);
    }

}
