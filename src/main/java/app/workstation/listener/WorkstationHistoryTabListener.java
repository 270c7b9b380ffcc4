/*
 * Tab listener for the history screen. Selecting a tab reloads the current tab's data through the
 * activity, and reselecting the same tab does nothing.
 */
package app.workstation.listener;

import com.sylefen.saas_reconfiguration.modules.workstation.activity.WorkstationHistoryActivity;
import com.sylefen.saas_reconfiguration.view.V4_TabSelectorView_Second;

public class WorkstationHistoryTabListener implements V4_TabSelectorView_Second.OnTabSelectListener {
    public final WorkstationHistoryActivity activity;

    public WorkstationHistoryTabListener(WorkstationHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(int position) {
        // The position is not passed on, so the activity works out the current tab itself.
        WorkstationHistoryActivity.refreshCurrentTabFor(activity);
    }

    @Override
    public void onTabReselected(int position) {

    }

}
