/*
 * An ImageView that passes its width measure spec as both the width and height specs, so its
 * height is measured under the same constraint as its width and the view is square whenever that
 * spec is EXACTLY.
 */
package com.sylefen.saas_reconfiguration.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class V4_SquareImageView extends ImageView {

	public V4_SquareImageView(Context context) {
		super(context);
	}

	public V4_SquareImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public V4_SquareImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, widthMeasureSpec);
	}
}
