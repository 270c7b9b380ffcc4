/*
 * A Runnable that puts the countdown text back to the full countdown seconds, shows the progress
 * text and runs the next question step. It does nothing once the activity has finished.
 */
package pk.alrevo.callback;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.pk.activity.PKHomeActivity;

public class ScoreUpdateTask implements Runnable {

    public final PKHomeActivity activity;

    public ScoreUpdateTask(final PKHomeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        if (PKHomeActivity.isFinished(this.activity)) {
            return;
        }
        PKHomeActivity.getPkCountdownText(this.activity).setText("" + PKHomeActivity.getCountdownSeconds(this.activity));
        PKHomeActivity.getPkProgressText(this.activity).setVisibility(View.VISIBLE);
        // The texts are refreshed before the step runs, so the step starts with the countdown and
        // progress already showing.
        PKHomeActivity.runQuestionSteps(activity);
    }
}
