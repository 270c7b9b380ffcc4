/*
 * Tab listener for the class task list: selecting any tab asks the activity to refresh its current
 * fragment, and reselecting the already active tab is ignored.
 */
package app.project.listener;

import com.sylefen.saas_reconfiguration.modules.project.activity.ClassTaskListActivity;
import com.sylefen.saas_reconfiguration.view.V4_TabSelectorView_Second;

public class ClassTaskListTabListener implements V4_TabSelectorView_Second.OnTabSelectListener {
    public final ClassTaskListActivity activity;

    public ClassTaskListTabListener(ClassTaskListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(int position) {
        this.activity.refreshCurrentFragment();
    }

    @Override
    public void onTabReselected(int position) {
    }
}
