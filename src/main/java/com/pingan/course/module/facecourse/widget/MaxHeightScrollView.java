/*
 * A ScrollView whose height is capped by the zn_max_height attribute, or by 100dp converted to
 * pixels when the attribute is absent. The cap is applied during measuring, so content shorter
 * than the cap still wraps to its own height.
 */
package com.pingan.course.module.facecourse.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.pingan.base.util.SizeUtils;
import com.pingan.course.module.practicepartner.R;

/**
 *  带最大高度的ScrollView
 */
public class MaxHeightScrollView extends ScrollView {

    public int maxHeight;

    public MaxHeightScrollView(Context context) {
        this(context, null);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs,R.styleable.MaxHeightScrollView);
        maxHeight = ta.getDimensionPixelSize(R.styleable.MaxHeightScrollView_zn_max_height, SizeUtils.dp2pix(context,100));
        ta.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is replaced rather than combined. For example, with maxHeight
        // at 300px inside a 200px parent, the view may still measure up to 300px.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST));
    }
}
