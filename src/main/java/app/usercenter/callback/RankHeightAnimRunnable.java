/*
 * Runnable that grows the rank tips text from zero to the height it has when the runnable runs,
 * over 500 ms. The view reports a height of 0 until it has been laid out, so running this earlier
 * would animate from 0 to 0.
 */
package app.usercenter.callback;

import android.animation.ObjectAnimator;

import com.sylefen.saas_reconfiguration.modules.usercenter.activity.RankActivity;

public class RankHeightAnimRunnable implements Runnable {

    public final RankActivity activity;

    public RankHeightAnimRunnable(RankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Expand the tips view from zero to its current height
        ObjectAnimator animator = ObjectAnimator.ofInt(RankActivity.getTipsText(activity), "Height", 0,
                RankActivity.getTipsText(activity).getHeight());
        animator.setDuration(500);
        animator.start();
    }
}
