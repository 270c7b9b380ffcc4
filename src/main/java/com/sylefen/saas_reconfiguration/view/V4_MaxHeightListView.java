/*
 * A ListView whose height is limited by the mhlvMaxHeight attribute: onMeasure lowers the offered
 * height to maxHeight before the ListView measures itself.
 */
package com.sylefen.saas_reconfiguration.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.widget.ListView;

import com.sylefen.saas_reconfiguration.R;

public class V4_MaxHeightListView extends ListView {
    public int maxHeight;

    public V4_MaxHeightListView(Context context) {
        super(context);
        initAttributes(null);
    }

    public V4_MaxHeightListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public V4_MaxHeightListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    @RequiresApi(api = 21)
    public V4_MaxHeightListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttributes(attrs);
    }

    public final void initAttributes(@Nullable AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.V4_MaxHeightListView);
        // When the attribute is absent, maxHeight is 0, which caps every measured height at 0.
        maxHeight = typedArray.getDimensionPixelOffset(R.styleable.V4_MaxHeightListView_mhlvMaxHeight, 0);
        typedArray.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int size = MeasureSpec.getSize(heightMeasureSpec);
        // Only the size is capped and the parent's mode is kept. An UNSPECIFIED spec
        // is measured up to the maximum height.
        if (mode == MeasureSpec.UNSPECIFIED) {
            // For maxHeight 300, an UNSPECIFIED offer becomes AT_MOST 300, so a short list can
            // still end up shorter than 300.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        } else {
            // For maxHeight 300, AT_MOST 500 becomes AT_MOST 300, while EXACTLY 200 stays EXACTLY
            // 200.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(size > maxHeight ? maxHeight : size, mode);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
