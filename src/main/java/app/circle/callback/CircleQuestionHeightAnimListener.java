/*
 * Animates the full content text's height: on each frame it copies the animator's current value
 * into that view's layout height and requests a layout so the change shows.
 */
package app.circle.callback;

import android.animation.ValueAnimator;

import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleQuestionInfoActivity;

/**
 * 伸展监听
 * 
 */
public class CircleQuestionHeightAnimListener implements ValueAnimator.AnimatorUpdateListener {

    public final CircleQuestionInfoActivity activity;

    public CircleQuestionHeightAnimListener(CircleQuestionInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs an animator that yields Integer values, as ValueAnimator.ofInt does; a
        // float animator would make this throw ClassCastException.
        CircleQuestionInfoActivity.getContentText(activity).getLayoutParams().height = (Integer) animation.getAnimatedValue();// 设置新高度
        CircleQuestionInfoActivity.getContentText(activity).requestLayout();
    }

}
