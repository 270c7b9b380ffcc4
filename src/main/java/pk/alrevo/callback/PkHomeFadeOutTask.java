/*
 * Runnable that fades the matching layout out over 600 ms and marks it GONE. It skips all of this
 * if the activity is already finished.
 */
package pk.alrevo.callback;

import android.view.View;
import android.view.animation.AlphaAnimation;

import com.sylefen.saas_reconfiguration.modules.pk.activity.PKHomeActivity;

public class PkHomeFadeOutTask implements Runnable {
    public final PKHomeActivity activity;

    public PkHomeFadeOutTask(PKHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (PKHomeActivity.isFinished(this.activity)) {
            return;
        }

        AlphaAnimation animation = new AlphaAnimation(1F, 0F);
        animation.setDuration(600);
        // A repeat count of 0 plays the fade once.
        animation.setRepeatCount(0);
        PKHomeActivity.getMatchingLayout(this.activity).clearAnimation();
        PKHomeActivity.getMatchingLayout(this.activity).startAnimation(animation);
        // GONE is set right after the fade starts, with no listener waiting for it to end.
        PKHomeActivity.getMatchingLayout(this.activity).setVisibility(View.GONE);
    }
}
