/*
 * Header handler for the app summary screen. The left button closes it. The right button runs the
 * base handler and then opens the search screen for the current apps version id and summary type.
 */
package app.workstation.listener;

import app.ui.widget.HeaderBar;
import com.sylefen.saas_reconfiguration.modules.workstation.activity.WorkstationAppSummaryActivity;
import com.sylefen.saas_reconfiguration.modules.workstation.activity.WorkstationSearchActivity;

public class WorkstationAppSummaryCallback extends HeaderBar.HeaderClickListener {
    public final WorkstationAppSummaryActivity activity;

    public WorkstationAppSummaryCallback(WorkstationAppSummaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        activity.finish();
    }

    @Override
    public void onRightClick() {
        // The base handler runs before the search screen is started.
        super.onRightClick();
        WorkstationSearchActivity.start(WorkstationAppSummaryActivity.getContext(activity), WorkstationAppSummaryActivity.getAppsVerInfoId(activity),
                WorkstationAppSummaryActivity.getSummaryType(activity));
    }
}
