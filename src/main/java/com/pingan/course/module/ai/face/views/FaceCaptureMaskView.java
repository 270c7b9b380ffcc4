/*
 * Covers the whole view in white except for a round window, then strokes an orange ring on the
 * window's edge. onLayout works out the circle from the view width, and onDraw reads those cached
 * fields. With a width of 1080, the centre is at (540, 720) and the radius is 432, so the window
 * sits in the upper part of the view.
 */
package com.pingan.course.module.ai.face.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.pingan.base.util.SizeUtils;

public class FaceCaptureMaskView extends View{
	public static final String CIRCLE_COLOR = "#FF8839";
	/**
	 * Stroke width in pixels. It starts at 2dp and setThickness can change it later.
	 */
	public int mThickness; //圆环厚度，默认是2dp
	public Paint mCirclePaint; //圆环画笔
	public Paint mPaint; //遮罩画笔

	public Path mPath = new Path();
	public Path mCirclePath = new Path();

	public int mWidth, mHeight;
	public int mRadius;
	public int mX, mY;

	public FaceCaptureMaskView(Context context) {
		this(context, null);
	}

	public FaceCaptureMaskView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		initialize(context);
	}

	private void initialize(Context context) {
		mThickness = SizeUtils.dp2pix(context, 2);
		mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mCirclePaint.setColor(Color.parseColor(CIRCLE_COLOR));
		mCirclePaint.setStyle(Paint.Style.STROKE);
		mCirclePaint.setStrokeWidth(mThickness);

		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaint.setColor(Color.WHITE);
	}

	/**
	 * The four rectangles cover everything outside the circle's bounding square. The
	 * inverse-filled circle path then fills the square's corners too, which leaves only the disc
	 * unpainted.
	 */
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		//画上遮罩
		canvas.drawRect(0, 0, mWidth, mY - mRadius, mPaint);
		//画左遮罩
		canvas.drawRect(0, 0, mX - mRadius, mHeight, mPaint);
		//画下遮罩
		canvas.drawRect(0, mY + mRadius, mWidth, mHeight, mPaint);
		//画右遮罩
		canvas.drawRect(mX + mRadius, 0, mWidth, mHeight, mPaint);

		//将圆环放入Path
		mPath.reset();
		mPath.addCircle(mX, mY, mRadius, Path.Direction.CW);
		//在图形之外绘制，让圆内部镂空
		mPath.setFillType(Path.FillType.INVERSE_WINDING);
		//画圆内的镂空
		canvas.drawPath(mPath, mPaint);

		//将圆环放入Path
		mCirclePath.reset();
		// The same circle is rebuilt in a separate Path with the default fill type, so that the
		// stroke follows the circle's outline. The stroke is centred on the radius, so half its
		// width falls inside the window.
		mCirclePath.addCircle(mX, mY, mRadius, Path.Direction.CW);
		//画圆环
		canvas.drawPath(mCirclePath, mCirclePaint);
	}

	@Override
	public void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Geometry is recalculated only when the bounds change, so every later onDraw reuses the
		// cached values.
		if (changed) {
			mWidth = getWidth();
			mHeight = getHeight();
			mX = mWidth / 2;
			// The centre y is 4/3 of half the width, which is two thirds of the width. The radius
			// is 80% of half the width.
			mY = 4 * mX / 3;
			mRadius = (int) (mX * 0.8d);
		}
	}

	public void setThickness(int thickness) {
		mThickness = thickness;
		mCirclePaint.setStrokeWidth(mThickness);
		// invalidate makes the next onDraw use the new stroke width.
		invalidate();
	}


}
