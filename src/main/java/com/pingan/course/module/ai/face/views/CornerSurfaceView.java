/*
 * Clips this SurfaceView's own drawing to a rectangle with rounded top corners and square bottom
 * corners. onSizeChanged caches the view size, and draw builds the clip path from it on each pass.
 */
package com.pingan.course.module.ai.face.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.SurfaceView;

import com.pingan.smartrefresh.layout.util.DensityUtil;

/**
 *  圆角SurfaceView
 */
public class CornerSurfaceView extends SurfaceView{
	public int mWidth, mHeight;
	/**
	 * Corner radius in pixels: 6dp converted to pixels, minus one.
	 */
	public int mCornerSize = DensityUtil.dp2px(6.0F) - 1;

	public CornerSurfaceView(Context context) {
		this(context, null);
	}
	public CornerSurfaceView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	public CornerSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	/**
	 * 初始化
	 */
	private void init(){
		setFocusable(true);
		setFocusableInTouchMode(true);
		setBackgroundColor(Color.TRANSPARENT);
	}

	/**
	 * Until onSizeChanged runs, the clip rectangle is 0 by 0 and nothing is drawn.
	 */
	@Override
	public void draw(Canvas canvas) {
		Path p = new Path();
		RectF r = new RectF(0, 0, mWidth, mHeight);
		// addRoundRect reads x/y radius pairs as top-left, top-right, bottom-right, bottom-left,
		// so only the two top corners are rounded.
		float c[] = {mCornerSize, mCornerSize, mCornerSize, mCornerSize, 0, 0 ,0, 0};
		p.addRoundRect(r, c, Path.Direction.CCW);

		// The clip is set before super.draw so that the background and children are also cut to
		// the rounded shape.
		canvas.clipPath(p);
		super.draw(canvas);
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		mWidth = w;
		mHeight = h;
	}
}
