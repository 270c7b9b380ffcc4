/*
 * Pops views in and out with a 250 ms scale animation. hideView shrinks a visible view to zero and
 * then sets it GONE, while showView makes a hidden view visible at zero scale and grows it to full
 * size. Both disable the view while animating so it takes no clicks, re-enable it at the end, and
 * then call the optional listener. A call on a view already in the target state does nothing, and
 * its listener is not called.
 */
package com.pingan.course.module.practicepartner.utils;

import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

public class SimpleAnimUtil {
    public static final long ANIM_TIME = 250;

    public interface AnimEndListener {
        void end(View view);
    }

    /**
     * Accelerates, so the shrink speeds up toward its end.
     */
    public static void hideView(final View view, final AnimEndListener listener) {
        if (view.getVisibility() == View.VISIBLE) {
            ViewCompat.animate(view).setDuration(ANIM_TIME)
                    .scaleX(0.0f).scaleY(0.0f)
                    .withStartAction(new Runnable() {
                        @Override
                        public void run() {
                            view.setEnabled(false);
                        }
                    })
                    .setInterpolator(new AccelerateInterpolator())
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            // The view is left at scale zero; showView resets the scale before
                            // growing, so the pair stays consistent.
                            view.setVisibility(View.GONE);
                            view.setEnabled(true);
                            if (listener != null) {
                                listener.end(view);
                            }
                        }
                    }).start();
        }
    }

    public static void hideView(final View view) {
        hideView(view, null);
    }

    public static void showView(final View view, final AnimEndListener listener) {
        // Any state but VISIBLE counts, so INVISIBLE views are animated too.
        if (view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
            // Scale is set to zero before the animation starts, so the first drawn frame is
            // already collapsed rather than full size.
            view.setScaleX(0.0f);
            view.setScaleY(0.0f);
            ViewCompat.animate(view).setDuration(ANIM_TIME)
                    .scaleX(1.0f).scaleY(1.0f)
                    .setInterpolator(new DecelerateInterpolator())
                    .withStartAction(new Runnable() {
                        @Override
                        public void run() {
                            view.setEnabled(false);
                        }
                    })
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            view.setEnabled(true);
                            if (listener != null) {
                                listener.end(view);
                            }
                        }
                    }).start();
        }
    }

    public static void showView(final View view) {
        showView(view, null);
    }
}
