/*
 * Runnable that fades the match-done layout out over 300 ms and sets it to GONE. It returns early
 * if the activity is already finished.
 */
package pk.alrevo.callback;

import android.view.View;
import android.view.animation.AlphaAnimation;

import com.sylefen.saas_reconfiguration.modules.pk.activity.PKHomeActivity;

public class PkHomeHideAnimTask implements Runnable {
    public final PKHomeActivity activity;

    public PkHomeHideAnimTask(PKHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (PKHomeActivity.isFinished(this.activity)) {
            return;
        }

        AlphaAnimation alphaAnimation = new AlphaAnimation(1F, 0F);
        alphaAnimation.setDuration(300);
        alphaAnimation.setRepeatCount(0);
        // clearAnimation cancels any earlier animation on the layout, so this fade starts from
        // full opacity.
        PKHomeActivity.getMatchDoneLayout(this.activity).clearAnimation();
        PKHomeActivity.getMatchDoneLayout(this.activity).startAnimation(alphaAnimation);
        // Visibility changes right after the fade starts, not when the animation ends.
        PKHomeActivity.getMatchDoneLayout(this.activity).setVisibility(View.GONE);
    }
}
