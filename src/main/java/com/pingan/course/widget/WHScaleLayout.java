/*
 * A FrameLayout that, on layout, resizes itself to the width/height ratio from the whScale
 * attribute, shrinking whichever side is too large for its box. A Boolean tag makes sure the
 * layout params are rewritten only once.
 */
package com.pingan.course.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pingan.common.core.log.ZNLog;
import com.pingan.course.module.practicepartner.R;

public class WHScaleLayout extends FrameLayout {
	public static final String TAG = WHScaleLayout.class.getSimpleName();
	public float width;
	public float height;
	/**
	 * -1 means no ratio, and onLayout then does nothing extra.
	 */
	public float whScaleSize = -1;

	public WHScaleLayout(Context context) {
		super(context);
		init(null, 0);
	}

	public WHScaleLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs, 0);
	}

	public WHScaleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(attrs, defStyleAttr);
	}

	private void init(AttributeSet attrs, int defStyle) {
		// Load attributes
		final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.WHScaleLayout, defStyle, 0);
		whScaleSize = a.getFloat(R.styleable.WHScaleLayout_whScale, -1);
		a.recycle();
		// false until the layout params have been rewritten.
		setTag(false);
	}

	@Override
	public void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (whScaleSize == -1) return;
		// The box is captured from the first layout that has both sides non-zero, and later
		// layouts reuse the stored values.
		if (width == 0 || height == 0) {
			width = getWidth();
			height = getHeight();
		}
		// For a ratio of 1.78: a 1080x1000 box gives 1780 >= 1080, so height becomes about 607. A
		// 1080x400 box gives 712 < 1080, so width becomes about 712.
		if (height * whScaleSize >= width) {
			height = width / whScaleSize;
		} else {
			width = height * whScaleSize;
		}
		// Waits until there is a real width, then applies the result once. Later changes to the
		// ratio no longer reach the layout params.
		if (!Boolean.TRUE.equals(getTag()) && width > 0) {
			setTag(true);
			ViewGroup.LayoutParams params = getLayoutParams();
			params.width = (int) width;
			params.height = (int) height;
			setLayoutParams(params);
			ZNLog.d(TAG, "onMeasure() called : 转换后 width = [" + width + "], height = [" + height + "]" + " scale = " + width / height);

		}
	}

	public void setWhScaleSize(float whScaleSize) {
		this.whScaleSize = whScaleSize;
	}
}
