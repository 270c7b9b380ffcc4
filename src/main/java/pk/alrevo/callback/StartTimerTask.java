/*
 * A Runnable that starts the answer phase of a question. It stores the current wall-clock time as
 * the question start time and fades the option list in over 300 ms. It does nothing once the
 * activity has finished.
 */
package pk.alrevo.callback;

import android.view.View;
import android.view.animation.AlphaAnimation;

import com.sylefen.saas_reconfiguration.modules.pk.activity.PKHomeActivity;

public class StartTimerTask implements Runnable {

    public final PKHomeActivity activity;

    public StartTimerTask(final PKHomeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        if (PKHomeActivity.isFinished(this.activity)) {
            return;
        }

        // The start time is taken before the list is made visible, so it is already set by the
        // time any option can be tapped.
        PKHomeActivity.setQuestionStartTime(this.activity, System.currentTimeMillis());
        AlphaAnimation alphaAnimation;
        (alphaAnimation = new AlphaAnimation(0.0F, 1.0F)).setDuration(300L);
        // The list is made visible before its fade starts, so the options are drawn as they fade
        // in.
        PKHomeActivity.getPkOptionList(this.activity).setVisibility(View.VISIBLE);
        PKHomeActivity.getPkOptionList(this.activity).clearAnimation();
        PKHomeActivity.getPkOptionList(this.activity).startAnimation(alphaAnimation);
    }
}
