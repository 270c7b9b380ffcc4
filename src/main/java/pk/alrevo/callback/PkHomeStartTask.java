/*
 * Runnable that increments the activity's retry count and then calls abortMatch, in that order.
 */
package pk.alrevo.callback;

import com.sylefen.saas_reconfiguration.modules.pk.activity.PKHomeActivity;

public class PkHomeStartTask implements Runnable {
    public final PKHomeActivity activity;

    public PkHomeStartTask(PKHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        PKHomeActivity.incrementRetryCount(this.activity);
        PKHomeActivity.abortMatch(this.activity);
    }
}
