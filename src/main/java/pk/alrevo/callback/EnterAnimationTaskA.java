/*
 * A Runnable that pops in the activity's first final part. The view becomes visible, then grows
 * from nothing to full size around its centre while it fades from transparent to opaque. Both run
 * over 600 ms on a decelerating curve. Nothing happens once the activity reports it has finished.
 */
package pk.alrevo.callback;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;

import com.sylefen.saas_reconfiguration.modules.pk.activity.PKHomeActivity;

public class EnterAnimationTaskA implements Runnable {

    public final PKHomeActivity activity;

    public EnterAnimationTaskA(final PKHomeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        if (PKHomeActivity.isFinished(this.activity)) {
            return;
        }

        AnimationSet animationSet;
        (animationSet = new AnimationSet(true)).setInterpolator(new DecelerateInterpolator(2.7F));
        animationSet.setDuration(600L);
        AlphaAnimation alphaAnimation;
        (alphaAnimation = new AlphaAnimation(0.0F, 1.0F)).setDuration(600L);
        ScaleAnimation scaleAnimation;
        (scaleAnimation = new ScaleAnimation(0.0F, 1.0F, 0.0F, 1.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F)).setDuration(600L);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);
        // The view is made visible before the animation starts, so it is drawn while it grows.
        // clearAnimation drops any earlier run on it, so the new one starts from its first frame.
        PKHomeActivity.getFinalPart1(this.activity).setVisibility(View.VISIBLE);
        PKHomeActivity.getFinalPart1(this.activity).clearAnimation();
        PKHomeActivity.getFinalPart1(this.activity).startAnimation(animationSet);
    }
}
