/*
 * No-op base for Animator.AnimatorListener; subclasses override only the events they need, and
 * events they do not override, such as cancel or repeat, are ignored.
 */
package com.pingan.base.util;

import android.animation.Animator;

/**
 * Animator listener with empty callbacks, to override only the ones needed.
 */
public class SimpleAnimatorListener implements Animator.AnimatorListener {

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
