/*
 * Runnable that shows the match-done state through showMatchDone. It skips this if the activity is
 * already finished when the task runs.
 */
package pk.alrevo.callback;

import com.sylefen.saas_reconfiguration.modules.pk.activity.PKHomeActivity;

public class PkHomeUpdateTask implements Runnable {
    public final PKHomeActivity activity;

    public PkHomeUpdateTask(PKHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (PKHomeActivity.isFinished(this.activity)) {
            return;
        }

        PKHomeActivity.showMatchDone(this.activity);
    }
}
