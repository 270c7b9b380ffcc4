/*
 * Header bar handler for the worker selection screen. Its left button closes the activity; other
 * header clicks keep the base class behavior.
 */
package app.workstation.listener;

import app.ui.widget.HeaderBar;

import com.sylefen.saas_reconfiguration.modules.workstation.activity.WorkerSelectActivity;

public class WorkerSelectBackListener  extends HeaderBar.HeaderClickListener {
    private final WorkerSelectActivity activity;

    public WorkerSelectBackListener(WorkerSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        activity.finish();
    }
}
