/*
 * Draws an open arc that grows from zero to a configured sweep over a timed, linear animation.
 * setCircleInfo must run before start, because it sets the paint, start angle, target sweep and
 * duration that start and onDraw read. start builds a ValueAnimator whose updates store the
 * current angle, notify the listener and request a redraw. onDraw then draws the arc from the
 * start angle with that angle as its sweep. stop freezes the arc where it is, while reset cancels
 * the animation, drops the animator and leaves nothing drawn.
 */
package com.pingan.base.activity.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 描述：普通进度条，支持圆形加载中
 * <br/>
 */
public class CircleProgressBar extends View {
    public OnCircleProgressBarListener mCircleProgressBarListener;
    /**
     * Screen density, used by setCircleInfo to turn the dp stroke width into pixels.
     */
    public float mDensity;
    public Paint mPaint;
    /**
     * Built on the first draw and never rebuilt, so it keeps the view size and stroke width from
     * that moment.
     */
    public RectF mRectF;
    public ValueAnimator mAnimator;
    public int mStrokeWidth;
    /**
     * Sweep drawn right now, in degrees; it moves from 0 up to mSweepAngle while the animation
     * runs.
     */
    public float mCurrentAngle;
    public int mStartAngle;
    /**
     * Holds setCircleInfo's endAngle, but it is drawn as a sweep length measured from mStartAngle,
     * not as an absolute angle: start -90 with end 360 draws a full ring beginning at the top.
     */
    public int mSweepAngle;
    public int mSecondAnim;

    public CircleProgressBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        mDensity = context.getResources().getDisplayMetrics().density;
        mPaint = new Paint();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until start has created an animator and layout has given the view a
        // width; after reset the animator is null again, so the arc disappears.
        if (mAnimator == null || getMeasuredWidth() == 0) {
            return;
        }
        if (mRectF == null) {
            // The rect is inset by half the stroke so the stroke stays inside the view: a 6 px
            // stroke on a 100 px wide view gives left 3 and right 97.
            mRectF = new RectF(mStrokeWidth / 2, mStrokeWidth / 2, getMeasuredWidth() - mStrokeWidth / 2, getMeasuredHeight() - mStrokeWidth / 2);
        }
        // useCenter is false, so an open ring segment is drawn rather than a pie slice.
        canvas.drawArc(mRectF, mStartAngle, mCurrentAngle, false, mPaint);
    }

    public void reset() {
        if (mAnimator != null && mAnimator.isRunning()) {
            mAnimator.cancel();
        }
        mCurrentAngle = 0;
        mAnimator = null;
        postInvalidate();
    }

    /**
     * 初始化基本信息
     *
     * @param color      圆弧颜色，用16进制标示
     * @param width      圆弧的宽度，单位dp
     * @param startAngle 圆弧的开始角度
     * @param endAngle   结束角度，滑动的最终角度
     * @param second     动画时长，单位秒
     */
    public void setCircleInfo(int color, float width, int startAngle, int endAngle, int second) {
        this.mStartAngle = startAngle;
        this.mSweepAngle = endAngle;
        this.mSecondAnim = second;
        // The cast truncates: 4 dp at density 2.75 gives 11 px.
        mStrokeWidth = (int) (width * mDensity);
        mPaint.setColor(color);
        mPaint.setStrokeWidth(mStrokeWidth);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setAntiAlias(true);
    }

    public void setCircleProgressBarListener(OnCircleProgressBarListener circleProgressBarListener) {
        this.mCircleProgressBarListener = circleProgressBarListener;
    }

    public void start() {
        // Cancels any running animation first, so two animators never drive mCurrentAngle at once.
        stop();
        mAnimator = ObjectAnimator.ofFloat(0, mSweepAngle);
        // Seconds to milliseconds: 3 gives 3000 ms.
        mAnimator.setDuration(mSecondAnim * 1000);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Skips repeated values so the listener and the redraw run only when the angle
                // really changes.
                if (mCurrentAngle == (float) animation.getAnimatedValue()) {
                    return;
                }
                mCurrentAngle = (float) animation.getAnimatedValue();
                if (mCircleProgressBarListener != null) {
                    // The listener gets the total and the current sweep; progress is their ratio,
                    // for example 180 / 360 = 0.5.
                    mCircleProgressBarListener.onCircleProgressBarListener(mSweepAngle, mCurrentAngle);
                }
                postInvalidate();
            }
        });
        mAnimator.start();
    }

    /**
     * Unlike reset, this keeps the animator and mCurrentAngle, so the arc stays drawn at its last
     * angle.
     */
    public void stop() {
        if (mAnimator != null && mAnimator.isRunning()) {
            mAnimator.cancel();
        }
    }

    public interface OnCircleProgressBarListener {
        void onCircleProgressBarListener(float sweepAngle, float currentAngle);
    }
}
