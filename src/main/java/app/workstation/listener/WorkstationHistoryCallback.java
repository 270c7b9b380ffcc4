/*
 * Header handler for the history screen. The left button finishes it. The right button runs the
 * base handler and then launches the search screen with only the context.
 */
package app.workstation.listener;

import app.ui.widget.HeaderBar;
import com.sylefen.saas_reconfiguration.modules.workstation.activity.WorkstationHistoryActivity;
import com.sylefen.saas_reconfiguration.modules.workstation.activity.WorkstationSearchActivity;

public class WorkstationHistoryCallback extends HeaderBar.HeaderClickListener {
    public final WorkstationHistoryActivity activity;

    public WorkstationHistoryCallback(WorkstationHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        activity.finish();
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        WorkstationSearchActivity.launch(WorkstationHistoryActivity.getContext(activity));
    }
}
