/*
 * A custom view that draws a 200-degree progress arch over a background track, with a description
 * line and a numeric value centred beneath it. Callers set the target value with setText and the
 * target arc with setSweepAngle, then call startCustomAnimation. The inner BarAnimation moves
 * mSweepAnglePer and mCount from zero to those targets over TIME milliseconds. onDraw reads only
 * those two animated fields, so new targets appear only through an animation run.
 */
package com.pingan.course.module.practicepartner.activity.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.pingan.course.module.practicepartner.R;

public class ProgressCircleBar extends View {
    public static final String TAG = "ProgressCircleBar";

    public Paint mColorWheelPaint;
    public Paint mDefaultWheelPaint;
    public float circleStrokeWidth;
    public float pressExtraStrokeWidth;
    /**
     * This is the sweep actually drawn each frame; mSweepAngle is its target.
     */
    public float mSweepAnglePer;
    public float mSweepAngle;
    public float mColorWheelRadius;
    public RectF mColorWheelRectangle = new RectF();
    public Paint textPaint;
    public Paint textDesPaint;
    public int mTextDesSize;
    public int mTextSize;
    public int mTextColor = getResources().getColor(R.color.white);
    public int mWheelColor = getResources().getColor(R.color.circle_bar_process);
    public String mText;
    public String mCount;
    public String mTextDes;
    public int mDistance;
    public BarAnimation anim;
    /**
     * The duration in milliseconds, read once in init, so changing it later does not affect anim.
     */
    public int TIME = 1000;

    public ProgressCircleBar(Context context) {
        super(context);
        init(null, 0);
    }


    /**
     * Adds 0.5 to round to the nearest pixel: 13dp at density 2.0 gives 26.5, which truncates to
     * 26.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


    private void init(AttributeSet attrs, int defStyle) {
        circleStrokeWidth = dip2px(getContext(), 13);
        pressExtraStrokeWidth = dip2px(getContext(), 2);
        mTextSize = dip2px(getContext(), 30);
        mTextDesSize = dip2px(getContext(), 10);
        mDistance = dip2px(getContext(), 33);

        mColorWheelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mColorWheelPaint.setColor(mWheelColor);
        mColorWheelPaint.setStyle(Paint.Style.STROKE);
        mColorWheelPaint.setStrokeWidth(circleStrokeWidth);
        mColorWheelPaint.setStrokeCap(Paint.Cap.ROUND);

        mDefaultWheelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDefaultWheelPaint.setColor(getResources().getColor(R.color.circle_bar_background));
        mDefaultWheelPaint.setStyle(Paint.Style.STROKE);
        mDefaultWheelPaint.setStrokeWidth(circleStrokeWidth);
        mDefaultWheelPaint.setStrokeCap(Paint.Cap.ROUND);


        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
        textPaint.setColor(mTextColor);
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTextSize(mTextSize);

        textDesPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
        textDesPaint.setColor(getResources().getColor(R.color.white));
        textDesPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textDesPaint.setTextSize(mTextDesSize);
        textDesPaint.setTextAlign(Paint.Align.LEFT);

        // The defaults must be numeric because the animation parses mText as a double.
        mText = "0.00";
        mTextDes = "";
        mCount = "0.00";

        mSweepAngle = 0;

        anim = new BarAnimation();
        anim.setDuration(TIME);
    }


    @Override
    public void onDraw(Canvas canvas) {

        // Both arcs start at -190 degrees, just below the left horizontal. The track sweeps 200
        // degrees clockwise to just below the right horizontal, and the progress arc sweeps
        // mSweepAnglePer over it.
        canvas.drawArc(mColorWheelRectangle, -190, 200, false, mDefaultWheelPaint);
        canvas.drawArc(mColorWheelRectangle, -190, mSweepAnglePer, false, mColorWheelPaint);

        Rect textBounds = new Rect();
        // textBounds is filled twice and the second call overwrites the first, so the gap under
        // the value uses the height of the description's bounds.
        textPaint.getTextBounds(mCount, 0, mCount.length(), textBounds);
        textDesPaint.getTextBounds(mTextDes, 0, mTextDes.length(), textBounds);
        // The description baseline is fixed 50dp from the top. The value sits a further 33dp plus
        // that height lower, and both are centred on the arc box's x centre.
        int baseline = dip2px(getContext(), 50);
        canvas.drawText(mTextDes, mColorWheelRectangle.centerX() - textDesPaint.measureText(mTextDes) / 2f, baseline, textDesPaint);
        canvas.drawText("" + mCount, mColorWheelRectangle.centerX() - textPaint.measureText(mCount) / 2f, baseline + mDistance + textBounds.height(), textPaint);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Width is taken from the height spec, and height is the mean of both spec sizes; the view
        // is then made square. At density 2 (stroke 26, extra 4) with specs of 300 wide and 200
        // high, width is 200 and height is 250. That gives a measured size of 230x230 and an arc
        // box of (30,30)-(250,250).
        int width = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        int height = (getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec) + width) / 2;


        width += (int) (circleStrokeWidth + pressExtraStrokeWidth);

        setMeasuredDimension(width, width);

        mColorWheelRectangle.set(
                circleStrokeWidth + pressExtraStrokeWidth,
                circleStrokeWidth + pressExtraStrokeWidth,
                height,
                height
        );
    }


    /**
     * The value is only stored here. It reaches the screen as mCount when the animation runs, and
     * it must parse as a number or the animation throws NumberFormatException.
     */
    public void setText(String mText) {
        this.mText = mText;
    }

    /**
     * Neither colour setter invalidates the view, so a change shows on the next draw.
     */
    public void setTextColor(int color) {
        mTextColor = color;
        textPaint.setColor(mTextColor);
    }

    public void setWheelColor(int color) {
        mColorWheelPaint.setColor(color);
    }

    public void startCustomAnimation() {
        this.startAnimation(anim);
    }

    /**
     * This is the target for the arc; like setText, it is applied by the next animation run.
     */
    public void setSweepAngle(float mSweepAngle) {
        this.mSweepAngle = mSweepAngle;
    }

    public void setDesText(String desText) {
        mTextDes = desText;
    }

    /**
     * Called each frame with an interpolatedTime from 0 to 1. Before the end, the value shows the
     * truncated integer share plus ".00": mText "85.5" at 0.5 gives 42.75, shown as "42.00". At
     * 1.0 both fields snap to their targets, so the final text is mText exactly as given.
     */
    public class BarAnimation extends Animation {
        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            if (interpolatedTime < 1.0f) {
                mSweepAnglePer = mSweepAngle * interpolatedTime;
                mCount = Integer.toString((int) (interpolatedTime * Double.parseDouble(mText))) + ".00";
            } else {
                mSweepAnglePer = mSweepAngle;
                mCount = mText;
            }
            postInvalidate();
        }
    }

    /**
     * The XML constructors also route through init, so every constructor sets up the paints and
     * the animation.
     */
    public ProgressCircleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public ProgressCircleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    // Pressed state is ignored
    @Override
    public void setPressed(boolean pressed) {
    }
}
