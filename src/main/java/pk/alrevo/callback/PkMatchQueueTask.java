/*
 * Runnable that sends a queue-match request for the activity's season id if the activity is still
 * running. The reply goes to a PkMatchQueuingCallback that gets this task as its parent.
 */
package pk.alrevo.callback;

import com.sylefen.saas_reconfiguration.modules.pk.activity.PKHomeActivity;

import app.http.callbacks.ApiClient;

public class PkMatchQueueTask implements Runnable {
    public final PKHomeActivity activity;

    public PkMatchQueueTask(PKHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (PKHomeActivity.isFinished(this.activity)) {
            return;
        }

        ApiClient.queueMatch(PKHomeActivity.getSeasonId(this.activity), new PkMatchQueuingCallback(this));
    }
}
