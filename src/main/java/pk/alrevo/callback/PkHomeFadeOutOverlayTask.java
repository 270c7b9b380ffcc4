/*
 * Runnable that hides the ready text with a 400 ms fade from full to zero opacity. It does nothing
 * if the activity is already finished.
 */
package pk.alrevo.callback;

import android.view.View;
import android.view.animation.AlphaAnimation;

import com.sylefen.saas_reconfiguration.modules.pk.activity.PKHomeActivity;

public class PkHomeFadeOutOverlayTask implements Runnable {
    public final PKHomeActivity activity;

    public PkHomeFadeOutOverlayTask(PKHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (PKHomeActivity.isFinished(this.activity)) {
            return;
        }
        AlphaAnimation alphaAnimation = new AlphaAnimation(1F, 0F);
        alphaAnimation.setDuration(400);
        PKHomeActivity.getPkReadyText(this.activity).clearAnimation();
        PKHomeActivity.getPkReadyText(this.activity).startAnimation(alphaAnimation);
        // Visibility becomes GONE right after the fade starts, not when it ends; no end listener
        // is attached.
        PKHomeActivity.getPkReadyText(this.activity).setVisibility(View.GONE);
    }
}
