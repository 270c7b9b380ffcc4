/*
 * A tab strip built on HorizontalPicker. readAttributes creates the 40dp row that holds every tab,
 * the click listener, the 2dp indicator height and the 15dp tab padding; addTab uses all of these,
 * so it must only run after readAttributes. Each tab is a RelativeLayout holding a row of one or
 * two TextViews with a hidden bar below them. Selection goes through selectIndex or selectView,
 * which posts a FirstPickerSelectRunnable. setUpWithTitles rebuilds the tabs and links a ViewPager
 * through a FirstPickerPageListener.
 */
package com.sylefen.saas_reconfiguration.view;

import android.content.Context;
import android.support.annotation.RequiresApi;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ui.util.CommonUtils;
import app.ui.widget.FirstPickerClickListener;
import app.lib.common.widget.FirstPickerPageListener;
import app.ui.widget.FirstPickerSelectRunnable;
import app.ui.widget.HorizontalPicker;

import java.util.List;

public class V4_HorizontalPickerView_First extends HorizontalPicker {

    public int indicatorHeight;
    public int itemPadding2;

    public View.OnClickListener itemClickListener;

    public ViewPager viewPager;

    public V4_HorizontalPickerView_First(Context context) {
        super(context);
    }

    public V4_HorizontalPickerView_First(Context context,
                                 AttributeSet attrs) {
        super(context, attrs);
    }

    public V4_HorizontalPickerView_First(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = 21)
    public V4_HorizontalPickerView_First(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    // 供其他包中的回调类访问
    public static void performSelectView(V4_HorizontalPickerView_First picker, View view, boolean notify) {
        picker.selectView(view, notify);
    }

    // 供其他包中的回调类访问
    public static ViewPager getViewPager(V4_HorizontalPickerView_First picker) {
        return picker.viewPager;
    }

    @Override
    public void readAttributes(AttributeSet attrs) {
        super.readAttributes(attrs);

        indicatorHeight = CommonUtils.dpToPx(getContext(), 2.0F);
        itemPadding2 = CommonUtils.dpToPx(getContext(), 15.0F);

        container = new LinearLayout(getContext());
        container.setLayoutParams(new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, CommonUtils.dpToPx(getContext(), 40.0F)));
        container.setOrientation(LinearLayout.HORIZONTAL);

        addView(container);
        setHorizontalScrollBarEnabled(false);

        itemClickListener = new FirstPickerClickListener(this);

        // In the layout editor preview only, four sample tabs are added and the first one is
        // selected without notifying.
        if (isInEditMode()) {
            addTab("选中");
            addTab("下面");
            addTab("会有");
            addTab("指示器");
            selectIndex(0, false);
        }
    }

    public void addTab(String... titles) {

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);

        // This local shadows the container field; the finished tab is added to the field through
        // this.container at the end.
        RelativeLayout container = new RelativeLayout(getContext());
        container.setOnClickListener(itemClickListener);
        container.setPadding(itemPadding2, 0, itemPadding2, 0);
        container.setLayoutParams(params);

        LinearLayout verContainer = new LinearLayout(getContext());
        verContainer.setOrientation(LinearLayout.HORIZONTAL);
        verContainer.setLayoutParams(params);
        // A generated id is needed because the indicator's ALIGN_LEFT and ALIGN_RIGHT rules refer
        // to this view by id.
        verContainer.setId(View.generateViewId());

        TextView first = new TextView(getContext());
        // titles must hold at least one element, since titles[0] is read without a check.
        first.setText(titles[0]);
        first.setGravity(Gravity.CENTER);
        first.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        first.setTextColor(normalColor);
        verContainer.addView(first, params);
        // A second text is added only when it is given and non-empty, so addTab("A", "") makes a
        // one-text tab.
        if (titles.length > 1 && !TextUtils.isEmpty(titles[1])) {
            TextView second = new TextView(getContext());
            second.setText(titles[1]);
            second.setGravity(Gravity.CENTER);
            second.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemPadding);
            second.setTextColor(normalColor);
            verContainer.addView(second);
        }

        container.addView(verContainer);

        // Aligning both edges to the text row makes the bar as wide as the texts rather than the
        // padded tab, and ALIGN_PARENT_BOTTOM places it at the tab's bottom edge.
        RelativeLayout.LayoutParams indicatorParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, indicatorHeight);
        indicatorParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        indicatorParams.addRule(RelativeLayout.ALIGN_LEFT, verContainer.getId());
        indicatorParams.addRule(RelativeLayout.ALIGN_RIGHT, verContainer.getId());
        View indicator = new View(getContext());
        indicator.setLayoutParams(indicatorParams);
        indicator.setBackgroundColor(selectedColor);
        // Every tab starts with its indicator hidden.
        indicator.setVisibility(GONE);
        container.addView(indicator);
        this.container.addView(container);
    }

    public void selectIndex(int index, boolean notify) {
        // Out-of-range indexes, including any index while there are no tabs, return here and leave
        // checkedIndex unchanged.
        if (index < 0 || index >= container.getChildCount())
            return;

        this.checkedIndex = index;
        selectView(this.container.getChildAt(index), notify);
    }

    public final void selectView(View view, boolean notify) {
        // An already selected view returns early, so nothing is posted for it. Otherwise the
        // change runs later on the UI thread through post, after the current call returns.
        if (view.isSelected())
            return;

        post(new FirstPickerSelectRunnable(this, view, notify));
    }

    public void setUpWithTitles(List<String> titles, ViewPager pager, OnItemClickListener listener) {
        // A null or empty list returns before removeAllViews, so the existing tabs, listener and
        // pager are kept.
        if (titles == null || titles.isEmpty())
            return;

        this.container.removeAllViews();
        for (String title : titles) {
            this.addTab(title);
        }

        this.listener = listener;
        this.viewPager = pager;
        if (this.viewPager != null) {
            this.viewPager.addOnPageChangeListener(new FirstPickerPageListener(this));
        }
        // The first tab is selected with notify false once the tabs are rebuilt.
        selectIndex(0, false);
    }

    /**
     * Like performSelectView, this is a static route to selectView for callers outside this class.
     */
    public static void selectViewFor(V4_HorizontalPickerView_First owner, View view, boolean notify) {
        owner.selectView(view, notify);
    }

    public void addItems(String... titles) {
        addTab(titles);
    }

    /**
     * setCurrentCheckIndex and selectItem only forward to selectIndex, which applies the bounds
     * check.
     */
    public void setCurrentCheckIndex(int index, boolean notify) {
        selectIndex(index, notify);
    }

    public void selectItem(int index, boolean notify) {
        selectIndex(index, notify);
    }

    /**
     * Removes every tab but leaves checkedIndex, listener and viewPager as they were.
     */
    public void clearTabs() {
        container.removeAllViews();
    }
}
