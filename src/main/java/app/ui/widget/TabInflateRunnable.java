/*
 * Builds the tabs of a V4_TabSelectorView_First from a list of titles, run as a Runnable so the
 * selector already has a width when it runs. For each title it inflates an item, records the title
 * text, red-point view and root in the selector's lists, and measures it. It then spreads any
 * leftover width as equal padding on both sides of every tab and at both ends, adds the items in
 * title order, and selects the first tab.
 */
package app.ui.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.view.V4_TabSelectorView_First;

import java.util.List;

public class TabInflateRunnable implements Runnable {

    public final V4_TabSelectorView_First tabView;
    /**
     * Raw list; each element is cast to CharSequence, so a non-text entry throws
     * ClassCastException.
     */
    public final List titles;

    public TabInflateRunnable(V4_TabSelectorView_First tabView, List titles) {
        this.tabView = tabView;
        this.titles = titles;
    }

    @Override
    public void run() {
        // Read when the runnable runs; a width of 0 leaves no leftover, so no spacing is added.
        int w = tabView.getWidth();
        int allItemW = 0;

        for (int i = 0; i < titles.size(); i++) {
            View item = V4_TabSelectorView_First.getInflater(tabView).inflate(R.layout.v4_tabselectorview_first_item, null, false);
            item.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));

            item.setOnClickListener(tabView);

            TextView tvName = (TextView) item.findViewById(R.id.mTvName);
            tvName.setText((CharSequence) titles.get(i));
            V4_TabSelectorView_First.getTabTitles(tabView).add(tvName);
            V4_TabSelectorView_First.getIndicatorViews(tabView).add(item.findViewById(R.id.mViewRedPoint));

            V4_TabSelectorView_First.getTabViews(tabView).add(item);

            // measure(0, 0) passes UNSPECIFIED for both dimensions, giving the item's natural
            // size.
            item.measure(0, 0);
            allItemW += item.getMeasuredWidth();
        }

        int spaceW = 0;
        if (w > allItemW) { // 计算间距
            // Half of an equal share of the leftover over titles + 1 gaps; e.g. width 1000, items
            // totalling 600 and 3 titles give 400 / 4 / 2 = 50, so each tab widens by 100 and each
            // end spacer is 50, using all 400.
            spaceW = (w - allItemW) / (titles.size() + 1) / 2;
        }

        if (spaceW > 0) {
            tabView.findViewById(R.id.mTabViewSpaceLeft).setLayoutParams(new LinearLayout.LayoutParams(spaceW, LinearLayout.LayoutParams.MATCH_PARENT));
            tabView.findViewById(R.id.mTabViewSpaceRight).setLayoutParams(new LinearLayout.LayoutParams(spaceW, LinearLayout.LayoutParams.MATCH_PARENT));
        }

        // Items join the container only here, after every one is measured and widened.
        for (int i = 0; i < V4_TabSelectorView_First.getTabViews(tabView).size(); i++) {
            int itemW = ((View) V4_TabSelectorView_First.getTabViews(tabView).get(i)).getMeasuredWidth() + spaceW * 2;
            ((View) V4_TabSelectorView_First.getTabViews(tabView).get(i)).setLayoutParams(new LinearLayout.LayoutParams(itemW, LinearLayout.LayoutParams.MATCH_PARENT));
            V4_TabSelectorView_First.getTabContainer(tabView).addView((View) V4_TabSelectorView_First.getTabViews(tabView).get(i));
        }

        // 选择第一个
        V4_TabSelectorView_First.setCurrentTab(tabView, 0, false);
    }
}
