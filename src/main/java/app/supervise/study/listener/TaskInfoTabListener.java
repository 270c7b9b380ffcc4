/*
 * Tab listener for the task info screen. Selecting a tab asks the activity to refresh the current
 * tab; reselecting a tab does nothing.
 */
package app.supervise.study.listener;

import com.sylefen.saas_reconfiguration.modules.supervise.activity.SuperviseStudyTaskInfoActivity;
import com.sylefen.saas_reconfiguration.view.V4_TabSelectorView_Second;

public class TaskInfoTabListener implements V4_TabSelectorView_Second.OnTabSelectListener {

    public final SuperviseStudyTaskInfoActivity activity;

    public TaskInfoTabListener(SuperviseStudyTaskInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(int position) {
        // The position argument is not used; the activity decides which tab is current.
        activity.refreshCurrentTab();
    }

    @Override
    public void onTabReselected(int position) {

    }
}
