/*
 * Header handler for the workstation screen. The left button closes it, and the right button runs
 * the base handler and then opens the history screen.
 */
package app.workstation.listener;

import app.ui.widget.HeaderBar;
import com.sylefen.saas_reconfiguration.modules.workstation.activity.WorkstationActivity;
import com.sylefen.saas_reconfiguration.modules.workstation.activity.WorkstationHistoryActivity;

public class WorkstationCallback extends HeaderBar.HeaderClickListener {
    public final WorkstationActivity activity;

    public WorkstationCallback(WorkstationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        this.activity.finish();
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        WorkstationHistoryActivity.start(WorkstationActivity.getContext(activity));
    }
}
