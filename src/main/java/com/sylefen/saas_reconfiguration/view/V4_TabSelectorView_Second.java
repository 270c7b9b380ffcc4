/*
 * A centered horizontal tab row with optional ViewPager binding, a red-dot badge per tab and a
 * selection indicator per tab. setTabs builds the row synchronously: a weight-1 spacer, one
 * weight-2 inflated item per title, and a closing weight-1 spacer. It then registers a
 * SecondTabPageChangeListener on the pager and selects the starting tab. The list overloads
 * convert to arrays, and the three-argument forms pass 0 as the starting index. Selection is
 * applied by updateCurrentTab, which recolors the titles, shows the chosen indicator, moves the
 * pager and optionally calls the listener.
 */
package com.sylefen.saas_reconfiguration.view;

import android.content.Context;
import android.os.Build.VERSION_CODES;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;

import app.ui.widget.SecondTabPageChangeListener;

import java.util.ArrayList;
import java.util.List;

public class V4_TabSelectorView_Second extends LinearLayout implements View.OnClickListener {
    public LayoutInflater inflater;
    /**
     * setTabs rebuilds these four lists, and they stay index-aligned: entry i of each belongs to
     * tab i.
     */
    public List<TextView> tabTitles;
    public List<View> redPointViews;
    public List<View> indicatorViews;
    public List<View> tabViews;
    public ViewPager viewPager;
    /**
     * -1 means nothing is selected yet, so the first valid updateCurrentTab call always applies.
     */
    public int currentIndex = -1;
    public int normalTextColor;
    public int selectedTextColor;
    public OnTabSelectListener onTabSelectListener;

    public V4_TabSelectorView_Second(Context context) {
        super(context);
        init();
    }

    public V4_TabSelectorView_Second(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public V4_TabSelectorView_Second(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = VERSION_CODES.LOLLIPOP)
    public V4_TabSelectorView_Second(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public final void init() {
        setGravity(Gravity.CENTER);
        setOrientation(HORIZONTAL);
        inflater = LayoutInflater.from(getContext());
        // Both title colors are resolved once here from resources; updateCurrentTab switches each
        // title between them.
        normalTextColor = ContextCompat.getColor(getContext(), R.color.v4_text_999999);
        selectedTextColor = ContextCompat.getColor(getContext(), R.color.v4_sup_373d49);
        if (isInEditMode()) {
            String[] tabTitles = new String[]{"TAB1", "TAB2", "TAB3"};
            setTabs(tabTitles, null, null);
        }
    }

    /***
     * @param titles              tab的标题(数组)
     * @param viewPager           绑定的viewPager
     * @param onTabSelectListener tab选中的事件(回调)
     */
    public void setTabs(String[] titles, ViewPager viewPager, OnTabSelectListener onTabSelectListener) {
        setTabs(titles, viewPager, 0, onTabSelectListener);
    }

    /***
     * @param titles              tab的标题(数组)
     * @param viewPager           绑定的viewPager
     * @param selectedIndex           默认选中的tab下标
     * @param onTabSelectListener tab选中的事件(回调)
     */
    public void setTabs(String[] titles, ViewPager viewPager, int selectedIndex, OnTabSelectListener onTabSelectListener) {
        // Each call resets the lists but does not remove previously added children, so only the
        // views added by this call are tracked.
        this.viewPager = viewPager;
        this.onTabSelectListener = onTabSelectListener;
        this.tabTitles = new ArrayList<>();
        this.indicatorViews = new ArrayList<>();
        this.redPointViews = new ArrayList<>();
        this.tabViews = new ArrayList<>();

        View spaceView = inflater.inflate(R.layout.v4_tabselectorview_second_space, null, false);
        // Each spacer takes weight 1 and each tab weight 2, so spare width is split 1:2:...:2:1;
        // with three tabs, each tab gets 2/8 of the free space and each spacer 1/8.
        LayoutParams spaceViewParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1);
        spaceView.setLayoutParams(spaceViewParams);
        addView(spaceView);

        View tabView;
        LayoutParams tabParams;
        TextView tabTitle;
        View tabRedPoint;
        View tabIndicator;
        // titles must not be null. An empty array still adds the two spacers but selects nothing.
        for (int i = 0, len = titles.length; i < len; i++) {
            tabView = inflater.inflate(R.layout.v4_tabselectorview_second_item, null, false);
            tabParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 2);
            tabView.setLayoutParams(tabParams);
            tabView.setOnClickListener(this);

            tabTitle = (TextView) tabView.findViewById(R.id.mTvName);
            tabTitle.setText(titles[i]);
            tabTitles.add(tabTitle);
            tabRedPoint = tabView.findViewById(R.id.mViewRedPoint);
            redPointViews.add(tabRedPoint);
            tabIndicator = tabView.findViewById(R.id.mViewIndicator);
            indicatorViews.add(tabIndicator);
            tabViews.add(tabView);

            addView(tabView);
        }

        spaceView = inflater.inflate(R.layout.v4_tabselectorview_second_space, null, false);
        spaceViewParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1);
        spaceView.setLayoutParams(spaceViewParams);
        addView(spaceView);

        if (this.viewPager != null) {
            this.viewPager.addOnPageChangeListener(new SecondTabPageChangeListener(this));
        }
        // An out-of-range selectedIndex is ignored by updateCurrentTab and leaves no tab selected;
        // a valid one notifies the listener of the initial selection.
        if (titles.length > 0) {
            updateCurrentTab(selectedIndex, true);
        }
    }

    /**
     * @param titles              tab的标题(集合)
     * @param viewPager           绑定的viewPager
     * @param onTabSelectListener tab选中的事件(回调)
     */
    public void setTabs(List<String> titles, ViewPager viewPager, OnTabSelectListener onTabSelectListener) {
        // The list is copied into an array and passed to the array overload, which then selects
        // index 0.
        String[] tabTitles = new String[titles.size()];
        for (int i = 0, size = tabTitles.length; i < size; i++) {
            tabTitles[i] = titles.get(i);
        }
        setTabs(tabTitles, viewPager, onTabSelectListener);
    }

    /***
     * @param titles              tab的标题(集合)
     * @param viewPager           绑定的viewPager
     * @param selectedIndex           默认选中的tab下标
     * @param onTabSelectListener tab选中的事件(回调)
     */
    public void setTabs(List<String> titles, ViewPager viewPager, int selectedIndex, OnTabSelectListener onTabSelectListener) {
        String[] tabTitles = new String[titles.size()];
        for (int i = 0, size = tabTitles.length; i < size; i++) {
            tabTitles[i] = titles.get(i);
        }
        setTabs(tabTitles, viewPager, selectedIndex, onTabSelectListener);
    }

    /**
     * 显示/隐藏RedPoint
     *
     * @param index 对应tab的索引(TAB的顺序是由左到右的)
     * @param show  是否显示
     */
    public void setRedPointVisible(int index, boolean show) {
        if (redPointViews == null || index < 0 || index > redPointViews.size() - 1) {
            return;
        }
        redPointViews.get(index).setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    /***
     * 设置tab的标题
     * @param index Tab的下标
     * @param text Tab的新标题
     */
    public void setTabText(int index, String text) {
        // Only the title text changes; the tab's selection state and colors are untouched.
        if (tabTitles != null && index < tabTitles.size()) {
            tabTitles.get(index).setText(text);
        }
    }

    public int getCurrentCheckIndex() {
        return currentIndex;
    }

    @Override
    public void onClick(View v) {
        // A click on the selected tab reports a reselect and then follows the same path as any
        // other click, where the unchanged index makes no change.
        int position = tabViews.indexOf(v);
        if (position == currentIndex) {
            if (onTabSelectListener != null) {
                onTabSelectListener.onTabReselected(position);
            }
        }
        // With a pager, the selection is applied by moving the pager, and updateCurrentTab is not
        // called here.
        if (viewPager != null) {
            viewPager.setCurrentItem(position);
        } else {
            updateCurrentTab(position, true);
        }
    }

    /**
     * 更新选中的tab
     *
     * @param position                 要变为选中的tab下标
     * @param notifyTabSelectedListener 是否需要回调
     */
    public void updateCurrentTab(int position, boolean notifyTabSelectedListener) {
        int tabCount = tabTitles.size();
        // Invalid or unchanged positions return early, so repeated callbacks for the same page do
        // not call the listener again.
        if (position < 0 || position >= tabCount || position == currentIndex) {
            return;
        }

        // A lone tab never shows its indicator. With two or more tabs, only the chosen tab's
        // indicator is VISIBLE and the rest are GONE.
        boolean singleTab = (tabCount == 1);
        for (int i = 0; i < tabCount; i++) {
            tabTitles.get(i).setTextColor(i == position ? selectedTextColor : normalTextColor);
            indicatorViews.get(i).setVisibility((i == position && !singleTab) ? View.VISIBLE : View.GONE);
        }
        currentIndex = position;

        // currentIndex is already updated at this point, so any page-change callback that comes
        // back here with the same index returns at the early check.
        if (viewPager != null) {
            viewPager.setCurrentItem(currentIndex);
        }
        if (notifyTabSelectedListener) {
            if (onTabSelectListener != null) {
                onTabSelectListener.onTabSelected(currentIndex);
            }
        }
    }

    public interface OnTabSelectListener {
        void onTabSelected(int position);

        void onTabReselected(int position);
    }

    /**
     * selectTab and setup are aliases for updateCurrentTab and for the three-argument array form
     * of setTabs.
     */
    public void selectTab(int position, boolean notifyTabSelectedListener) {
        updateCurrentTab(position, notifyTabSelectedListener);
    }

    public void setup(String[] titles, ViewPager viewPager, OnTabSelectListener onTabSelectListener) {
        setTabs(titles, viewPager, onTabSelectListener);
    }

}
