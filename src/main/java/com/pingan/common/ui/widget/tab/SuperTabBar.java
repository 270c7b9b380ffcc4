/*
 * Lays out MyTabItem cells in a horizontal row and keeps track of which index is selected. addTab
 * checks the layout mode on each call, so the mode has to be set before tabs are added. Each new
 * tab takes the current child count as its position, and the first tab added is shown as selected.
 * A click passes through onClick to setSelect by position, which restyles every tab and notifies
 * the listener only when the index changes.
 */
package com.pingan.common.ui.widget.tab;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.pingan.base.util.SizeUtils;
import com.pingan.common.core.log.ZNLog;
import com.pingan.course.module.practicepartner.R;

public class SuperTabBar extends LinearLayout implements View.OnClickListener {

    /**
     * 这种模式,tab的宽度默认是内容的宽度,如果导致tab过多,超过宽度范围,tab不能平均分割
     */
    public static final int LAYOUT_MODE_WRAP   = 1;
    /**
     * 这种模式,tab的宽度是平分控件的每个tab的项也会跟着平分
     * 不然会出现内容的宽度小于分配宽度的情况,导致样式有点怪异
     */
    public static final int LAYOUT_MODE_COMMON = 0;
    public static final String TAG = "SuperTabBar";
    public Context mContext;
    public int mScreen;
    /**
     * Starts at 0, which matches the first tab being shown as selected when it is added.
     */
    public int mSelect;
    /**
     * Stored in this class and returned by the overridden getLayoutMode. It is read only by
     * addTab.
     */
    public int layoutMode = LAYOUT_MODE_COMMON;
    public OnSuperTabSelectListener mOnSuperTabSelectListener;

    public SuperTabBar(Context context) {
        this(context, null);
    }

    public SuperTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Adds side padding only when there are exactly two tabs, scaled from a 375-wide reference.
     * For example, a 750 px screen gives 750 * 22 / 375 = 44 px on each side. Any other count
     * resets the padding to 0.
     */
    private void betterPadding() {
        int padding = 0;
        if (getChildCount() == 2) {
            padding = mScreen * 22 / 375;
        }
        setPadding(padding, 0, padding, 0);
    }

    private void init(Context context) {
        mScreen = getResources().getDisplayMetrics().widthPixels;
        setBackgroundColor(Color.WHITE);
        setOrientation(HORIZONTAL);
        mContext = context;
    }

    public MyTabItem addTab(String title) {
        return addTab(title, getResources().getColor(R.color.common_skin_green));
    }

    public MyTabItem addTabOnCommonMode(String title, @ColorInt int color) {
        MyTabItem tabItem = new MyTabItem(mContext);
        tabItem.setSelectColor(color);
        tabItem.setPosition(getChildCount());
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        // With weight 1, the space left over after each tab's content width is split equally among
        // the tabs.
        params.weight = 1;
        addView(tabItem, params);
        tabItem.setText(title);
        if (getChildCount() == 1) {
            tabItem.setSelected(true);
        }
        tabItem.setOnClickListener(this);
        betterPadding();
        return tabItem;
    }

    public MyTabItem addTabOnWrapMode(String title, @ColorInt int color) {
        MyTabItem tabItem = new MyTabItem(mContext);
        // A colour value of 0 falls back to the green skin colour.
        if (color == 0) {
            tabItem.setSelectColor(getResources().getColor(R.color.common_skin_green));
        } else {
            tabItem.setSelectColor(color);
        }
        tabItem.setPosition(getChildCount());
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        params.leftMargin = SizeUtils.dp2pix(mContext, 5);
        addView(tabItem, params);
        tabItem.setText(title);
        if (getChildCount() == 1) {
            tabItem.setSelected(true);
        }
        tabItem.setOnClickListener(this);
        // These are raw pixels, not dp, unlike the 5 dp left margin.
        tabItem.setPadding(25, 0, 25, 0);
        return tabItem;
    }

    @Override
    public int getLayoutMode() {
        return layoutMode;
    }

    public int getSelect() {
        return mSelect;
    }

    public MyTabItem getSelectItem() {
        return getTab(mSelect);
    }

    /**
     * Children are cast to MyTabItem, so the bar must contain only tabs. A position at or past the
     * child count gives null.
     */
    public MyTabItem getTab(int position) {
        if (position >= getChildCount()) {
            return null;
        }

        return (MyTabItem) getChildAt(position);
    }

    public void hideLine(int i) {
        MyTabItem tabItem = getTab(i);
        if (tabItem != null) {
            tabItem.hideLine(true);
        }
    }

    @Override
    public void onClick(View v) {
        if (v instanceof MyTabItem) {

            setSelect((MyTabItem) v, true);
        }
    }

    /**
     * 目前支持的模式
     * <p/>
     * {@link #LAYOUT_MODE_WRAP}<br/>
     * {@link #LAYOUT_MODE_COMMON}
     *
     * @param layoutMode 布局模式
     */
    @Override
    public void setLayoutMode(int layoutMode) {
        this.layoutMode = layoutMode;
    }

    public void setOnSuperTabSelectListener(OnSuperTabSelectListener listener) {
        mOnSuperTabSelectListener = listener;
    }

    public MyTabItem setSelect(int i, boolean isNotify) {
        // Selecting the index that is already current returns at once, without restyling the tabs
        // or notifying the listener. So setSelect(0, true) on a new bar does nothing.
        if (i == mSelect) {
            return getTab(i);
        }
        mSelect = i;
        // Restyles every tab, so the old selection is cleared. For example, with three tabs,
        // selecting 2 sets tab 2 as selected and clears tabs 0 and 1.
        for (int j = 0; j < getChildCount(); j++) {
            MyTabItem tabItem = getTab(j);
            if (tabItem != null) {
                tabItem.setSelected(j == i);
            }
        }

        // A programmatic change can pass isNotify as false, so the listener is not called back for
        // it.
        if (mOnSuperTabSelectListener != null && isNotify) {
            mOnSuperTabSelectListener.onSuperTabSelect(this, i);
        }
        return getTab(i);
    }

    public MyTabItem addTab(String title, @ColorInt int color) {
        if (getLayoutMode() == LAYOUT_MODE_WRAP) {
            return addTabOnWrapMode(title, color);
        }
        return addTabOnCommonMode(title, color);
    }

    /**
     * Uses the position the tab was given when it was added, which assumes tabs are never removed
     * or reordered afterwards.
     */
    public void setSelect(MyTabItem one, boolean isNotify) {
        if (one != null) {
            setSelect(one.getPosition(), isNotify);
            return;
        }

        ZNLog.e(TAG, "setSelect() called : item==null");
    }

    /**
     * tab选择监听器
     */
    public interface OnSuperTabSelectListener {
        void onSuperTabSelect(SuperTabBar view, int position);
    }

}
