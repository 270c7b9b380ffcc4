/*
 * Drives a staggered 0-to-1 reveal for mCount items. One decelerating 800ms animator updates a
 * shared mValue, and getAnimValue maps it to a per-index progress that starts mDf later for each
 * higher index. Listeners get onChange on every frame and again when the animator ends or is
 * cancelled, then read the values through getAnimValue.
 */
package com.pingan.course.module.practicepartner.activity.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;

public class RadarAnimHelper {
    public ValueAnimator mAnimator;
    public float mMaxValue = 1.0f;
    public float mRealTotal;//用于近似计算动画执行百分比
    public int mCount;
    public float mValue;
    public float mDf = 0.1f;
    public AnimValueChangeListener mListener;

    public RadarAnimHelper(int count) {
        mCount = count;
        // This is the span each item animates over. With a count of 3 it is 1 - 0.3 = 0.7, so the
        // last item (index 2) reaches 1 when mValue hits 0.9.
        mRealTotal = mMaxValue - (mDf * mCount);
    }

    private void onValueChange() {
        if (mListener != null) {
            mListener.onChange();
        }
    }

    public void destroy() {
        if (mAnimator != null && mAnimator.isRunning()) {
            mAnimator.cancel();
        }
    }

    /**
     * Index 0 at an mValue of 0.35 with a count of 3 gives 0.35/0.7 = 0.5. Index 2 is negative at
     * that point and returns the 0.001 floor rather than 0.
     */
    public float getAnimValue(int index) {
        float disValue = (mValue - (index * mDf)) / mRealTotal;

        if (disValue <= 0.f) {
            return 0.001f;
        }

        if (disValue >= mMaxValue) {
            return mMaxValue;
        }

        return disValue;
    }

    public void setAnimValueChangeListener(AnimValueChangeListener listener) {
        mListener = listener;
    }

    /**
     * A restart cancels any running animator first and resets mValue, so every item starts again
     * from the floor.
     */
    public void start() {
        if (mAnimator != null && mAnimator.isRunning()) {
            mAnimator.cancel();
        }
        mValue = 0.0f;
        mAnimator = ValueAnimator.ofFloat(0.0f, mMaxValue).setDuration(800);
        mAnimator.setInterpolator(new DecelerateInterpolator());


        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mValue = (float) animation.getAnimatedValue();
                onValueChange();
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // End and cancel both force mValue to 1, so a cancelled run, including one stopped
                // by destroy, still leaves every item fully shown.
                mValue = 1.0f;
                onValueChange();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                mValue = 1.0f;
                onValueChange();
            }
        });
        mAnimator.start();
    }


    public interface AnimValueChangeListener {
        void onChange();
    }
}
