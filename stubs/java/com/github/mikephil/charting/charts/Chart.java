/* Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which the registry does not serve: only the members the app calls. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;

/** Keeps what it is given; draws nothing. */
public abstract class Chart<T> extends View {
    protected T mData;
    protected String mNoDataText = "";
    protected final Legend mLegend = new Legend();
    protected final Description mDescription = new Description();
    protected float mRotationAngle;
    protected boolean mRotateEnabled = true;
    protected boolean mHighlightPerTap = true;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(T data) {
        mData = data;
    }

    public T getData() {
        return mData;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public Description getDescription() {
        return mDescription;
    }

    /**
     * All four offsets are ignored, unlike MPAndroidChart, which adds them to the chart's margins.
     */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
    }

    public void setRotationEnabled(boolean enabled) {
        mRotateEnabled = enabled;
    }

    public void setRotationAngle(float angle) {
        mRotationAngle = angle;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighlightPerTap = enabled;
    }

    /**
     * Only schedules a redraw; the library animates the values over durationMillis with the given
     * easing.
     */
    public void animateY(int durationMillis, Easing.EasingOption option) {
        invalidate();
    }
}
