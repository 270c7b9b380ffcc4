/*
 * A Runnable that plays two entry animations at the same time. The countdown text becomes visible
 * and fades in over 300 ms. The go text becomes visible, fades in and zooms down from three times
 * its size to normal around its centre. The go text's effects last 800 ms on a decelerating curve.
 * Nothing runs once the activity has finished.
 */
package pk.alrevo.callback;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;

import com.sylefen.saas_reconfiguration.modules.pk.activity.PKHomeActivity;

public class IntroAnimationTask implements Runnable {

    public final PKHomeActivity activity;

    public IntroAnimationTask(final PKHomeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        if (PKHomeActivity.isFinished(this.activity)) {
            return;
        }

        AlphaAnimation alphaAnimation;
        (alphaAnimation = new AlphaAnimation(0.0F, 1.0F)).setDuration(300L);
        // A repeat count of 0 makes the fade play once.
        alphaAnimation.setRepeatCount(0);
        PKHomeActivity.getPkCountdownText(this.activity).setVisibility(View.VISIBLE);
        PKHomeActivity.getPkCountdownText(this.activity).clearAnimation();
        PKHomeActivity.getPkCountdownText(this.activity).startAnimation(alphaAnimation);
        AnimationSet animationSet;
        (animationSet = new AnimationSet(true)).setInterpolator(new DecelerateInterpolator(2.7F));
        animationSet.setDuration(800L);
        (alphaAnimation = new AlphaAnimation(0.0F, 1.0F)).setDuration(800L);
        ScaleAnimation scaleAnimation;
        (scaleAnimation = new ScaleAnimation(3.0F, 1.0F, 3.0F, 1.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F)).setDuration(800L);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);
        PKHomeActivity.getPkGoText(this.activity).setVisibility(View.VISIBLE);
        PKHomeActivity.getPkGoText(this.activity).clearAnimation();
        PKHomeActivity.getPkGoText(this.activity).startAnimation(animationSet);
    }
}
