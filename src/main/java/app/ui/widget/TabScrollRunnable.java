/*
 * Scrolls the selector's scroll view so the current tab's centre sits in the middle of the
 * selector; e.g. a tab at left 500, width 100 in a 400px selector scrolls to 350.
 */
package app.ui.widget;

import android.view.View;

import com.sylefen.saas_reconfiguration.view.V4_TabSelectorView_First;

public class TabScrollRunnable implements Runnable {

    public final V4_TabSelectorView_First tabView;

    public TabScrollRunnable(V4_TabSelectorView_First tabView) {
        this.tabView = tabView;
    }

    @Override
    public void run() {
        View item = V4_TabSelectorView_First.getTabContainer(tabView).getChildAt(V4_TabSelectorView_First.getCurrentIndex(tabView));
        int move = (item.getLeft() + item.getWidth() / 2) - tabView.getWidth() / 2;
        V4_TabSelectorView_First.getScrollView(tabView).smoothScrollTo(move, 0);
    }

}
