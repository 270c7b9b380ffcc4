/*
 * A Runnable that restarts the question timer. Elapsed seconds are set to -1, the countdown is
 * redrawn and the question timeout is scheduled. It does nothing once the activity has finished.
 */
package pk.alrevo.callback;

import com.sylefen.saas_reconfiguration.modules.pk.activity.PKHomeActivity;

public class ResetRoundTask implements Runnable {

    public final PKHomeActivity activity;

    public ResetRoundTask(final PKHomeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        if (PKHomeActivity.isFinished(this.activity)) {
            return;
        }
        PKHomeActivity.setElapsedSeconds(this.activity, -1L);
        // The countdown is redrawn after the reset, so it reflects the new elapsed value before
        // the timeout is scheduled.
        PKHomeActivity.updateCountdown(this.activity);
        PKHomeActivity.scheduleQuestionTimeout(this.activity);
    }
}
