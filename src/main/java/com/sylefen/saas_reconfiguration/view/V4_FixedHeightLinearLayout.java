/*
 * onMeasure keeps the height the parent offers in measuredHeight. Once fixedHeight is known, it
 * measures the children against fixedHeight, keeping the parent's mode. onLayout takes the first
 * offered height as fixedHeight while it is still 0, and on later passes compares the two heights.
 * Setting fixedHeight back to 0 makes the next layout capture a new height.
 */
package com.sylefen.saas_reconfiguration.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 首次布局后固定自身高度的容器，之后高度被压缩时通过回调上报压缩的差值。
 */
public class V4_FixedHeightLinearLayout extends LinearLayout {

    /**
     * view的固定高度
     */
    public int fixedHeight;

    /**
     * 最近一次测量时给出的高度
     */
    public int measuredHeight;

    /**
     * 最近一次上报的fixedHeight与measuredHeight的差值
     */
    public int lastReportedDiff;

    public OnHeightChangeListener heightChangeListener;

    public V4_FixedHeightLinearLayout(Context context) {
        super(context);
    }

    public V4_FixedHeightLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public V4_FixedHeightLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = 21)
    public V4_FixedHeightLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
        if (fixedHeight == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            // For example, with fixedHeight 1000 an offer of 600 EXACTLY is still measured as 1000
            // EXACTLY.
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(fixedHeight, MeasureSpec.getMode(heightMeasureSpec)));
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (fixedHeight == 0) {
            fixedHeight = measuredHeight;
        } else if (heightChangeListener != null) {
            // With fixedHeight 1000, an offer of 600 gives diff 400, which is reported. Back at
            // 1000, the diff 0 is reported because 400 was the last value. lastReportedDiff starts
            // at 0, so a first diff of 0 is never reported, and negative diffs caused by growth
            // are dropped. Without a listener, nothing is compared or recorded.
            int diff = fixedHeight - measuredHeight;
            if (diff >= 0 && lastReportedDiff != diff) {
                lastReportedDiff = diff;
                heightChangeListener.onHeightChanged(diff);
            }
        }
    }

    public void setOnHeightChangeListener(OnHeightChangeListener heightChangeListener) {
        this.heightChangeListener = heightChangeListener;
    }

    /**
     * 高度变化回调
     */
    public interface OnHeightChangeListener {
        void onHeightChanged(int heightDiff);
    }

}
