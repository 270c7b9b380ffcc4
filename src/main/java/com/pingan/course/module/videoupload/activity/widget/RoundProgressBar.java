/*
 * Draws a circular progress indicator: a full ring in roundColor, then an arc or pie in
 * roundProgressColor. For the STROKE style with text enabled, it also draws the percentage in the
 * middle. Appearance comes from PracticeRoundProgressBar attributes read once in the constructor.
 * setProgress clamps its value and posts a redraw, so it may be called off the UI thread.
 */
package com.pingan.course.module.videoupload.activity.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.pingan.common.core.log.ZNLog;
import com.pingan.course.module.practicepartner.R;

public class RoundProgressBar extends View {

    public Paint paint = new Paint();	// 画笔
	public int roundColor;				// 圆环的颜色
	public int roundProgressColor;		// 圆环进度的颜色
	public int textColor;				// 文字的颜色
	public float textSize;				// 文字的大小
	public float roundWidth;			// 圆环的宽度
	public int max;					// 最大进度
	public int progress;				// 当前进度
	public boolean textIsDisplayable;	// 是否显示中间的进度
	public int style;					// 进度的风格，实心或者空心

	public static final int STROKE = 0;
	public static final int FILL = 1;

	public RoundProgressBar(Context context) {
		this(context, null);
	}

	public RoundProgressBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RoundProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PracticeRoundProgressBar);

		// Defaults apply when an attribute is absent: red ring, green arc and text, text size 15,
		// ring width 5, max 100, text shown, and style 0 (STROKE).
		roundColor = typedArray.getColor(R.styleable.PracticeRoundProgressBar_roundColor, Color.RED);
		roundProgressColor = typedArray.getColor(R.styleable.PracticeRoundProgressBar_roundProgressColor, Color.GREEN);
		textColor = typedArray.getColor(R.styleable.PracticeRoundProgressBar_znTextColor, Color.GREEN);
		textSize = typedArray.getDimension(R.styleable.PracticeRoundProgressBar_znTextSize, 15);
		roundWidth = typedArray.getDimension(R.styleable.PracticeRoundProgressBar_roundWidth, 5);
		max = typedArray.getInteger(R.styleable.PracticeRoundProgressBar_znMax, 100);
		textIsDisplayable = typedArray.getBoolean(R.styleable.PracticeRoundProgressBar_textIsDisplayable, true);
		style = typedArray.getInt(R.styleable.PracticeRoundProgressBar_style, 0);
		typedArray.recycle();
		// Schedules a single redraw 250 ms after construction; it does not repeat.
		postInvalidateDelayed(250);//定时刷新
	}

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        /**
         * 画最外层的大圆环
         */
        int centre = getWidth() / 2; // 获取圆心的x坐标
        float centreF = centre;
		// The centre uses width/2 for both x and y and height is never read, so a view taller than
		// it is wide draws in its top square. The radius keeps half the stroke inside: width 200
		// and roundWidth 10 give centre 100 and radius 95.
		int radius = (int) (centreF - roundWidth / 2); // 圆环的半径
		paint.setColor(roundColor); // 设置圆环的颜色
		paint.setStyle(Paint.Style.STROKE); // 设置空心
		paint.setStrokeWidth(roundWidth); // 设置圆环的宽度
		paint.setAntiAlias(true); // 消除锯齿
		canvas.drawCircle(centreF, centreF, radius, paint); // 画出圆环
        Log.e("log",""+centre);
        /**
         * 画进度百分比
         */
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(0);
		paint.setColor(textColor);
		paint.setTextSize(textSize);
		paint.setTypeface(Typeface.DEFAULT); // 设置字体
        int percent = (int)(((float)progress / (float)max) * 100);  // 中间的进度百分比，先转换成float在进行除法运算，不然都为0
		paint.measureText(percent + "%");   // 测量字体宽度
        if(textIsDisplayable && style == STROKE){
			paint.setTextAlign(Paint.Align.CENTER);
			Paint.FontMetrics metrics = paint.getFontMetrics();
			// Font top is negative and bottom is positive, so subtracting their half-sum centres
			// the glyphs. For example, top -40 and bottom 10 put the baseline at centre + 15.
			int textY = (int) (centreF - metrics.top / 2 - metrics.bottom / 2);
			canvas.drawText(percent + "%", centreF, textY, paint); // 画出进度百分比
        }
        /**
         * 画圆弧 ，画圆环的进度
         */

		// 设置进度是实心还是空心
		paint.setStrokeWidth(roundWidth); // 设置圆环的宽度
		paint.setColor(roundProgressColor);  // 设置进度的颜色
		RectF oval = new RectF(centre - radius, centre - radius, centre + radius, centre + radius);  // 用于定义的圆弧的形状和大小的界限

		switch (style) {
		case STROKE:{
			paint.setStyle(Paint.Style.STROKE);
			// The sweep starts at 0 degrees, the right-hand side, and multiplies before dividing
			// in integers. For example, progress 30 and max 120 give 10800 / 120 = 90 degrees. max
			// must be above zero, because integer division by 0 throws ArithmeticException.
			canvas.drawArc(oval, 0, 360 * progress / max, false, paint);  // 根据进度画圆弧
			break;
		}
		case FILL:{
			// FILL_AND_STROKE with useCenter true draws a pie wedge, and progress 0 skips the
			// draw. A style other than STROKE or FILL draws no arc.
			paint.setStyle(Paint.Style.FILL_AND_STROKE);
			if(progress !=0)
				canvas.drawArc(oval, 0, 360 * progress / max, true, paint);  // 根据进度画圆弧
			break;
		}
		}

	}

	public int getCricleColor() {
		return roundColor;
	}

	/**
	 * This setter and the other colour, text and width setters only store the value. The change
	 * appears on the next redraw, which they do not request.
	 */
	public void setCricleColor(int cricleColor) {
		this.roundColor = cricleColor;
	}

	public int getCricleProgressColor() {
		return roundProgressColor;
	}

	public void setCricleProgressColor(int cricleProgressColor) {
		this.roundProgressColor = cricleProgressColor;
	}

	public int getTextColor() {
		return textColor;
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	public float getTextSize() {
		return textSize;
	}

	public void setTextSize(float textSize) {
		this.textSize = textSize;
	}

	public float getRoundWidth() {
		return roundWidth;
	}

	public void setRoundWidth(float roundWidth) {
		this.roundWidth = roundWidth;
	}

	public synchronized int getMax() {
		return max;
	}

	public synchronized void setMax(int max) {
		// A negative max becomes 0. Progress is not re-clamped and no redraw is posted.
		if(max < 0){
			max = 0;
		}
		this.max = max;
	}

	public synchronized int getProgress() {
		return progress;
	}

	/**
	 * 设置进度，此为线程安全控件，由于考虑多线的问题，需要同步
	 * 刷新界面调用postInvalidate()能在非UI线程刷新
	 * @param progress
	 */
	public synchronized void setProgress(int progress) {
        ZNLog.d("RoundProgressBar","setProgress() called : progress = [" + progress + "]");
		// Clamps to 0..max: with max 100, 150 stores 100 and -5 stores 0. postInvalidate then
		// queues the redraw.
		if(progress < 0){
			progress = 0;
		}
		if(progress > max){
			progress = max;
		}
		if(progress <= max){
			this.progress = progress;
			postInvalidate();
		}

	}

	
}
