/*
 * Runnable for the PK home activity that plays the entrance animation. The time layout fades in
 * over 300 ms, and at the same moment the ready text shrinks from three times its size to normal
 * size while fading in over 800 ms. If the activity is already finished when the task runs, it
 * touches no views.
 */
package pk.alrevo.callback;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;

import com.sylefen.saas_reconfiguration.modules.pk.activity.PKHomeActivity;

public class PkHomeEntranceAnimTask implements Runnable {
    public final PKHomeActivity activity;

    public PkHomeEntranceAnimTask(PKHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (PKHomeActivity.isFinished(this.activity)) {
            return;
        }

        AlphaAnimation alphaAnimation = new AlphaAnimation(0F, 1F);
        alphaAnimation.setDuration(300);
        alphaAnimation.setRepeatCount(0);
        PKHomeActivity.getPkTimeLayout(this.activity).setVisibility(View.VISIBLE);
        // clearAnimation stops any animation still running on the view, so the new fade starts
        // cleanly from alpha 0.
        PKHomeActivity.getPkTimeLayout(this.activity).clearAnimation();
        PKHomeActivity.getPkTimeLayout(this.activity).startAnimation(alphaAnimation);

        AnimationSet animationSet = new AnimationSet(true);
        // With a factor of 2.7 the deceleration is strong: the text moves fast at first and
        // settles slowly. The set's 800 ms also applies to the animations it holds.
        animationSet.setInterpolator(new DecelerateInterpolator(2.7f));
        animationSet.setDuration(800);
        AlphaAnimation alphaAnimation1 = new AlphaAnimation(0, 1);
        alphaAnimation1.setDuration(800);
        // Scales from 3x to 1x on both axes around the view's center (0.5, 0.5 relative to
        // itself), so the text shrinks into place without drifting.
        ScaleAnimation scaleAnimation1 = new ScaleAnimation(3, 1, 3, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation
                .RELATIVE_TO_SELF, 0.5f);
        scaleAnimation1.setDuration(800);
        animationSet.addAnimation(alphaAnimation1);
        animationSet.addAnimation(scaleAnimation1);
        PKHomeActivity.getPkReadyText(this.activity).setVisibility(View.VISIBLE);
        PKHomeActivity.getPkReadyText(this.activity).clearAnimation();
        PKHomeActivity.getPkReadyText(this.activity).startAnimation(animationSet);
    }
}
