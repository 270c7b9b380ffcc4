/*
 * A horizontally scrollable tab bar that inflates its layout on demand, creates tabs from a title
 * list, and can optionally follow a ViewPager. setTabs inflates the root layout, looks up the
 * scroll view, the tab container and the two edge shadow views, and resets the tab lists. It then
 * registers a TabPageChangeListener on the pager and posts a TabInflateRunnable built from this
 * view and the titles. onClick routes through the pager when one is bound, and calls
 * updateCurrentTab directly otherwise. updateCurrentTab dims the unselected titles, notifies the
 * listener and posts a TabScrollRunnable.
 */
package com.sylefen.saas_reconfiguration.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Build.VERSION_CODES;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;

import app.ui.widget.TabInflateRunnable;
import app.ui.widget.TabPageChangeListener;
import app.ui.widget.TabScrollRunnable;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于在顶部Bar放置TabLayout(可带ViewPager)-第1种Tab风格
 */
public class V4_TabSelectorView_First extends FrameLayout implements View.OnClickListener {
    public LayoutInflater inflater;
    public LinearLayout tabContainer;
    public HorizontalScrollView scrollView;
    public View leftShadowView;
    public View rightShadowView;
    public ViewPager viewPager;
    public OnTabSelectListener onTabSelectListener;
    /**
     * setTabs recreates these three lists empty on each call. updateCurrentTab and onClick read
     * them, so setTabs must run before either is used.
     */
    public List<View> tabViews;
    public List<View> indicatorViews;
    public List<TextView> tabTitles;
    /**
     * -1 means no tab is selected yet, so the first updateCurrentTab call with any valid index
     * always takes effect.
     */
    public int currentIndex = -1;

    public V4_TabSelectorView_First(Context context) {
        super(context);
        init();
    }

    public V4_TabSelectorView_First(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public V4_TabSelectorView_First(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = VERSION_CODES.LOLLIPOP)
    public V4_TabSelectorView_First(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public final void init() {
        setHorizontalScrollBarEnabled(false);
        inflater = LayoutInflater.from(getContext());
        // In the layout editor, three placeholder tabs are shown with no pager and no listener.
        if (isInEditMode()) {
            List<String> stringList = new ArrayList<>();
            stringList.add("TAB1");
            stringList.add("TAB2");
            stringList.add("TAB3");
            setTabs(stringList, null, null);
        }
    }

    /**
     * @param tabTitles        TAB文本列表(ViewPager的数据个数会与这个一样)
     * @param viewPager        ViewPager引用(TAB和ViewPager会同步滚动)
     * @param onTabSelectListener TAB点击回调
     */
    public void setTabs(List<String> tabTitles, ViewPager viewPager, OnTabSelectListener onTabSelectListener) {
        // Null or empty titles leave the view untouched, including any pager and listener set
        // earlier.
        if (tabTitles == null || tabTitles.isEmpty()) {
            return;
        }

        // Each call adds a further root layout to this FrameLayout, and earlier ones remain as
        // children.
        View rootView = inflater.inflate(R.layout.v4_tabselectorview_first, null);
        rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(rootView);

        scrollView = (HorizontalScrollView) rootView.findViewById(R.id.mHsvRoot);
        tabContainer = (LinearLayout) rootView.findViewById(R.id.mTabLayoutContainer);
        leftShadowView = rootView.findViewById(R.id.mTabViewLeft);
        rightShadowView = rootView.findViewById(R.id.mTabViewRight);
        this.viewPager = viewPager;
        this.onTabSelectListener = onTabSelectListener;
        this.tabViews = new ArrayList<>();
        this.indicatorViews = new ArrayList<>();
        this.tabTitles = new ArrayList<>();

        // With a pager bound, page changes reach this view through the listener registered here.
        if (this.viewPager != null) {
            this.viewPager.addOnPageChangeListener(new TabPageChangeListener(this));
        }

        // Building is deferred with post, so right after setTabs returns the tab lists are still
        // empty, and setIndicatorVisible and updateCurrentTab ignore every index at that point.
        post(new TabInflateRunnable(this, tabTitles));
    }

    /**
     * TAB和ViewPager的联动效果为 :
     * 1. TAB的顺序是由左到右的
     * 2. ViewPager和TAB绑定后, 这里的位置是和ViewPager的索引相关联的
     *
     * @param index 需要显示的指示器索引
     * @param show  是否显示
     */
    public void setIndicatorVisible(int index, boolean show) {
        // Out-of-range indices and an unset list are ignored rather than thrown.
        if (indicatorViews == null || index < 0 || index > indicatorViews.size() - 1) {
            return;
        }
        indicatorViews.get(index).setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 设置两边渐变阴影的颜色
     */
    public void setLeftAndRightShadow(int color) {
        if (leftShadowView == null || rightShadowView == null) {
            return;
        }
        // Each drawable is given the same color at both stops, so it paints an even fill of that
        // color.
        GradientDrawable leftGradientDrawable = new GradientDrawable();
        leftGradientDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        leftGradientDrawable.setColors(new int[]{color, color});
        leftShadowView.setBackground(leftGradientDrawable);

        GradientDrawable rightGradientDrawable = new GradientDrawable();
        rightGradientDrawable.setOrientation(GradientDrawable.Orientation.RIGHT_LEFT);
        rightGradientDrawable.setColors(new int[]{color, color});
        rightShadowView.setBackground(rightGradientDrawable);
    }

    public int getCurrentCheckIndex() {
        return this.currentIndex;
    }

    @Override
    public void onClick(View v) {
        // A click on the already selected tab reports a reselect and then still goes through the
        // pager or updateCurrentTab, where the unchanged index makes no change.
        int position = tabViews.indexOf(v);
        if (position == currentIndex) {
            if (onTabSelectListener != null) {
                onTabSelectListener.onTabReselected(position);
            }
        }
        // When a pager is bound, this method only moves the pager and leaves currentIndex as it
        // is.
        if (viewPager != null) {
            viewPager.setCurrentItem(position);
        } else {
            updateCurrentTab(position, true);
        }
    }

    // ============================ PUBLIC ============================

    public interface OnTabSelectListener {
        void onTabSelected(int position);

        void onTabReselected(int position);
    }

    // Static accessors used by the page change listener and the posted runnables

    public static LayoutInflater getInflater(V4_TabSelectorView_First view) {
        return view.inflater;
    }

    public static List getTabTitles(V4_TabSelectorView_First view) {
        return view.tabTitles;
    }

    public static List getIndicatorViews(V4_TabSelectorView_First view) {
        return view.indicatorViews;
    }

    public static LinearLayout getTabContainer(V4_TabSelectorView_First view) {
        return view.tabContainer;
    }

    public static List getTabViews(V4_TabSelectorView_First view) {
        return view.tabViews;
    }

    public static HorizontalScrollView getScrollView(V4_TabSelectorView_First view) {
        return view.scrollView;
    }

    public static void setCurrentTab(V4_TabSelectorView_First view, int currentIndex, boolean notifyChangeListener) {
        view.updateCurrentTab(currentIndex, notifyChangeListener);
    }

    public static int getCurrentIndex(V4_TabSelectorView_First view) {
        return view.currentIndex;
    }

    /**
     * Selecting a tab shows its title at full opacity and the others at half. The listener fires
     * only on a real change, and only when notifyChangeListener is true.
     */
    public final void updateCurrentTab(int position, boolean notifyChangeListener) {
        int count = tabTitles.size();
        if (position >= 0 && position < count && position != currentIndex) {
            for (int i = 0; i < count; i++) {
                tabTitles.get(i).setAlpha(i == position ? 1f : 0.5f);
            }
            currentIndex = position;
            if (notifyChangeListener && onTabSelectListener != null) {
                onTabSelectListener.onTabSelected(currentIndex);
            }
            if (scrollView != null && tabContainer != null) {
                // The scroll is posted to the scroll view, so it runs on a later pass of the
                // message queue rather than inside this call.
                scrollView.post(new TabScrollRunnable(this));
            }
        }
    }
}
