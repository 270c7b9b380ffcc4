/*
 * Runnable that switches the PK home activity to its in-progress layout through showPkIngLayout.
 * It skips this if the activity is already finished.
 */
package pk.alrevo.callback;

import com.sylefen.saas_reconfiguration.modules.pk.activity.PKHomeActivity;

public class PkHomeLoadTask implements Runnable {
    public final PKHomeActivity activity;

    public PkHomeLoadTask(PKHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (PKHomeActivity.isFinished(this.activity)) {
            return;
        }

        PKHomeActivity.showPkIngLayout(this.activity);
    }
}
