/*
 * Drives a view's height from a ValueAnimator: each animated value becomes the layout height, and
 * a relayout is requested so the change shows.
 */
package app.study.listener;

import android.animation.ValueAnimator;
import android.view.View;

import com.sylefen.saas_reconfiguration.modules.study.activity.PictureScanActivity;

/**
 * Animation listener
 */
public class PictureScanAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    public final PictureScanActivity activity;
    public final View view;

    /**
     * Constructor
     *
     * @param activity activity
     * @param view animation view
     */
    public PictureScanAnimationListener(PictureScanActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast assumes the animator produces Integer values, as one built with
        // ValueAnimator.ofInt does; a float animator would throw ClassCastException here.
        view.getLayoutParams().height = (int) animation.getAnimatedValue();
        view.requestLayout();
    }
}
