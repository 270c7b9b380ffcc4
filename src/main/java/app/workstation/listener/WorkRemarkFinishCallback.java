/*
 * Closes the work remark screen when the header bar's left button is clicked, with no result set
 * and no confirmation.
 */
package app.workstation.listener;

import app.ui.widget.HeaderBar;

import com.sylefen.saas_reconfiguration.modules.workstation.activity.WorkRemarkActivity;

public class WorkRemarkFinishCallback extends HeaderBar.HeaderClickListener {

    public final WorkRemarkActivity activity;

    public WorkRemarkFinishCallback(WorkRemarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        activity.finish();
    }

}
