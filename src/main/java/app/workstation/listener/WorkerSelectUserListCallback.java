/*
 * Header handler for the user list screen, where the left header button ends the screen through
 * finishWithResult instead of a plain finish.
 */
package app.workstation.listener;

import app.ui.widget.HeaderBar;
import com.sylefen.saas_reconfiguration.modules.workstation.activity.WorkerSelectUserListActivity;

public class WorkerSelectUserListCallback extends HeaderBar.HeaderClickListener {
    public final WorkerSelectUserListActivity activity;

    public WorkerSelectUserListCallback(WorkerSelectUserListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        WorkerSelectUserListActivity.finishWithResult(activity);
    }

}
