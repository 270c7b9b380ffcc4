/*
 * Keeps a V4_TabSelectorView_Second in step with a ViewPager: each page selection passes the new
 * index, with true, to its updateCurrentTab.
 */
package app.ui.widget;

import android.support.v4.view.ViewPager;

import com.sylefen.saas_reconfiguration.view.V4_TabSelectorView_Second;

/**
 * 翻页时选中对应的标签并通知选择监听
 */
public class SecondTabPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    public final V4_TabSelectorView_Second tabSelector;

    public SecondTabPageChangeListener(V4_TabSelectorView_Second tabSelector) {
        this.tabSelector = tabSelector;
    }

    @Override
    public void onPageSelected(int position) {
        tabSelector.updateCurrentTab(position, true);
    }
}
