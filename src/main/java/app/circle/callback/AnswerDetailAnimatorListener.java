/*
 * Drives the answer detail content view's height from a ValueAnimator: on every frame the animated
 * Integer becomes the view's layout height.
 */
package app.circle.callback;

import android.animation.ValueAnimator;

import com.sylefen.saas_reconfiguration.modules.circle.activity.AnswerDetailActivity;

/**
 * Animation listener for answer card height sliding.
 */
public class AnswerDetailAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    public final AnswerDetailActivity activity;

    public AnswerDetailAnimatorListener(AnswerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Integer values, for example from ValueAnimator.ofInt; any
        // other type throws ClassCastException here.
        AnswerDetailActivity.getContentView(activity).getLayoutParams().height = (Integer) animation.getAnimatedValue();
        AnswerDetailActivity.getContentView(activity).requestLayout();
    }
}
