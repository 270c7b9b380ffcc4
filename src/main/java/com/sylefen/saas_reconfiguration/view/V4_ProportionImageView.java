/*
 * An ImageView whose measured height always follows its measured width times
 * heightRatio/widthRatio, ignoring the parent's height constraint. The ratio comes from the
 * pivWidthRatio and pivHeightRatio styled attributes when the view is built with attributes, and
 * stays 1:1 otherwise. The public fields can also be changed in code and take effect on the next
 * measure pass.
 */
package com.sylefen.saas_reconfiguration.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build.VERSION_CODES;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.sylefen.saas_reconfiguration.R;

/**
 * 和ImageView的区别是, 尺寸保持固定的长宽比例
 */
public class V4_ProportionImageView extends ImageView {
    /**
     * Both ratios start at 1, so the one-argument constructor, which reads no attributes, yields a
     * square view.
     */
    public int widthRatio = 1;
    public int heightRatio = 1;

    public V4_ProportionImageView(Context context) {
        super(context);
    }

    public V4_ProportionImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public V4_ProportionImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    @RequiresApi(api = VERSION_CODES.LOLLIPOP)
    public V4_ProportionImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttributes(attrs);
    }

    /**
     * Reads the ratio from styled attributes. Both fall back to 1 when unset.
     */
    public final void initAttributes(AttributeSet attrs) {
        TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.V4_ProportionImageView);
        widthRatio = attributes.getInteger(R.styleable.V4_ProportionImageView_pivWidthRatio, 1);
        heightRatio = attributes.getInteger(R.styleable.V4_ProportionImageView_pivHeightRatio, 1);
        attributes.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        // The height is the width scaled by the ratio, computed in float and then truncated: a
        // width of 300 with a 16:9 ratio gives 300 * (9/16) = 168.75, which becomes 168.
        int heightSize = (int) (widthSize * (heightRatio * 1.0f / widthRatio));
        // Both sizes are forced to EXACTLY so the ImageView superclass keeps them rather than
        // fitting them to the drawable; the incoming width spec's mode is dropped.
        int width = View.MeasureSpec.makeMeasureSpec(widthSize, View.MeasureSpec.EXACTLY);
        int height = View.MeasureSpec.makeMeasureSpec(heightSize, View.MeasureSpec.EXACTLY);
        super.onMeasure(width, height);
    }
}
