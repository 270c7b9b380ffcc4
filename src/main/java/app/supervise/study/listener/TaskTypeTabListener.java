/*
 * Tab listener for the task type screen. Its selection and reselection callbacks are both empty,
 * so switching tabs triggers no reload or other action here.
 */
package app.supervise.study.listener;

import com.sylefen.saas_reconfiguration.modules.supervise.activity.SuperviseStudyTaskTypeActivity;
import com.sylefen.saas_reconfiguration.view.V4_TabSelectorView_Second;

public class TaskTypeTabListener implements V4_TabSelectorView_Second.OnTabSelectListener {

    public final SuperviseStudyTaskTypeActivity activity;

    public TaskTypeTabListener(SuperviseStudyTaskTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(int position) {

    }

    @Override
    public void onTabReselected(int position) {

    }
}
