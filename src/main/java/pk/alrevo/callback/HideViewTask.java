/*
 * A Runnable that fades the activity's go text out over 400 ms and then marks it GONE. It does
 * nothing once the activity has finished.
 */
package pk.alrevo.callback;

import android.view.View;
import android.view.animation.AlphaAnimation;

import com.sylefen.saas_reconfiguration.modules.pk.activity.PKHomeActivity;

public class HideViewTask implements Runnable {

    public final PKHomeActivity activity;

    public HideViewTask(final PKHomeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        if (PKHomeActivity.isFinished(this.activity)) {
            return;
        }

        AlphaAnimation alphaAnimation;
        (alphaAnimation = new AlphaAnimation(1.0F, 0.0F)).setDuration(400L);
        // clearAnimation stops the go text's earlier zoom-in if that is still running, so the fade
        // starts from full opacity.
        PKHomeActivity.getPkGoText(this.activity).clearAnimation();
        PKHomeActivity.getPkGoText(this.activity).startAnimation(alphaAnimation);
        PKHomeActivity.getPkGoText(this.activity).setVisibility(View.GONE);
    }
}
