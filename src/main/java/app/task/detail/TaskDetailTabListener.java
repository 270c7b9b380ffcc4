/*
 * Tab listener for a TaskDetailActivity. Selecting a tab asks the activity to refresh its current
 * fragment, and reselecting the same tab does nothing.
 */
package app.task.detail;

import com.sylefen.saas_reconfiguration.modules.enterprise.activity.TaskDetailActivity;
import com.sylefen.saas_reconfiguration.view.V4_TabSelectorView_Second;

public class TaskDetailTabListener implements V4_TabSelectorView_Second.OnTabSelectListener {

    public final TaskDetailActivity activity;

    public TaskDetailTabListener(TaskDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(int position) {
        // The tab position is ignored; the activity itself decides which fragment is current.
        activity.refreshCurrentFragment();
    }

    @Override
    public void onTabReselected(int position) {
    }
}
