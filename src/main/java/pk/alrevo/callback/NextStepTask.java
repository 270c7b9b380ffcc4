/*
 * A Runnable that runs the activity's next question step. It does nothing once the activity has
 * finished.
 */
package pk.alrevo.callback;

import com.sylefen.saas_reconfiguration.modules.pk.activity.PKHomeActivity;

public class NextStepTask implements Runnable {

    public final PKHomeActivity activity;

    public NextStepTask(final PKHomeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        if (PKHomeActivity.isFinished(this.activity)) {
            return;
        }
        PKHomeActivity.runQuestionSteps(this.activity);
    }
}
