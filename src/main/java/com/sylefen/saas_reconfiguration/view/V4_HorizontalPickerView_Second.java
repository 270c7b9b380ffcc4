/*
 * The same kind of tab strip as the first picker variant, but without an indicator bar: each tab
 * is a padded LinearLayout holding one or two TextViews. readAttributes creates the 40dp row, the
 * 15dp tab padding and the SecondPickerClickListener, so addTab must run after it. At run time,
 * readAttributes also takes selectedColor from the theme accent color. Selection goes through
 * selectIndex or selectView, which posts a SecondPickerSelectRunnable.
 */
package com.sylefen.saas_reconfiguration.view;

import android.content.Context;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.ui.util.CommonUtils;
import app.ui.util.ThemeUtils;
import app.ui.widget.HorizontalPicker;
import app.ui.widget.SecondPickerClickListener;
import app.ui.widget.SecondPickerSelectRunnable;

public class V4_HorizontalPickerView_Second extends HorizontalPicker {

    public int itemPadding3;

    public View.OnClickListener itemClickListener;

    public V4_HorizontalPickerView_Second(Context context) {
        super(context);
    }

    public V4_HorizontalPickerView_Second(Context context,
                                 AttributeSet attrs) {
        super(context, attrs);
    }

    public V4_HorizontalPickerView_Second(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = 21)
    public V4_HorizontalPickerView_Second(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    // 供其他包中的回调类访问
    public static void performSelectView(V4_HorizontalPickerView_Second picker, View view, boolean notify) {
        picker.selectView(view, notify);
    }

    @Override
    public void readAttributes(AttributeSet attrs) {
        super.readAttributes(attrs);
        if(!isInEditMode()) {
            // Outside the layout editor, the theme accent replaces the selectedColor left by
            // super.readAttributes.
            selectedColor = ThemeUtils.getAccentColor();
        }
        itemPadding3 = CommonUtils.dpToPx(getContext(), 15.0F);

        container = new LinearLayout(getContext());
        container.setLayoutParams(new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, CommonUtils.dpToPx(getContext(), 40.0F)));
        container.setOrientation(LinearLayout.HORIZONTAL);

        addView(container);
        setHorizontalScrollBarEnabled(false);

        itemClickListener = new SecondPickerClickListener(this);

        // In the layout editor preview only, three sample tabs are added and the first one is
        // selected without notifying.
        if (isInEditMode()) {
            addTab("选中");
            addTab("字体");
            addTab("会变粗");
            selectIndex(0, false);
        }
    }

    public void addTab(String... titles) {

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);

        // This local shadows the container field; the finished tab goes into the field through
        // this.container.
        LinearLayout container = new LinearLayout(getContext());
        container.setOnClickListener(itemClickListener);
        container.setPadding(itemPadding3, 0, itemPadding3, 0);
        container.setLayoutParams(params);

        TextView first = new TextView(getContext());
        // titles must hold at least one element, since titles[0] is read without a check.
        first.setText(titles[0]);
        first.setGravity(Gravity.CENTER);
        first.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        first.setTextColor(normalColor);
        container.addView(first, params);
        // A second text is added only when it is given and non-empty, so addTab("A", null) makes a
        // one-text tab.
        if (titles.length > 1 && !TextUtils.isEmpty(titles[1])) {
            TextView second = new TextView(getContext());
            second.setText(titles[1]);
            second.setGravity(Gravity.CENTER);
            second.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemPadding);
            second.setTextColor(normalColor);
            container.addView(second, params);
        }

        this.container.addView(container, params);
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
        // An already selected view returns early. Otherwise the change is posted and runs later on
        // the UI thread, after the current call returns.
        if (view.isSelected())
            return;

        post(new SecondPickerSelectRunnable(this, view, notify));
    }

    /**
     * A static route to selectView, like performSelectView.
     */
    public static void selectViewFor(V4_HorizontalPickerView_Second owner, View view, boolean notify) {
        owner.selectView(view, notify);
    }

    /**
     * addItems and selectItem only forward to addTab and selectIndex.
     */
    public void addItems(String... titles) {
        addTab(titles);
    }

    public void selectItem(int index, boolean notify) {
        selectIndex(index, notify);
    }
}
