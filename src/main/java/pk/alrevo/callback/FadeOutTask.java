/*
 * A Runnable that fades the activity's final layout out over 300 ms and sets it GONE. It does
 * nothing once the activity has finished.
 */
package pk.alrevo.callback;

import android.view.View;
import android.view.animation.AlphaAnimation;

import com.sylefen.saas_reconfiguration.modules.pk.activity.PKHomeActivity;

public class FadeOutTask implements Runnable {

    public final PKHomeActivity activity;

    public FadeOutTask(final PKHomeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        if (PKHomeActivity.isFinished(this.activity)) {
            return;
        }

        AlphaAnimation alphaAnimation;
        (alphaAnimation = new AlphaAnimation(1.0F, 0.0F)).setDuration(300L);
        // clearAnimation stops anything still running on the layout, so the fade starts from its
        // own first frame at full opacity.
        PKHomeActivity.getFinalLayout(this.activity).clearAnimation();
        PKHomeActivity.getFinalLayout(this.activity).startAnimation(alphaAnimation);
        PKHomeActivity.getFinalLayout(this.activity).setVisibility(View.GONE);
    }
}
