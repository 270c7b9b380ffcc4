/*
 * Tab listener for the task state screen. Its selection and reselection callbacks are both empty,
 * so switching tabs triggers no reload or other action here.
 */
package app.supervise.study.listener;

import com.sylefen.saas_reconfiguration.modules.supervise.activity.SuperviseStudyTaskStateActivity;
import com.sylefen.saas_reconfiguration.view.V4_TabSelectorView_Second;

public class TaskStateTabListener implements V4_TabSelectorView_Second.OnTabSelectListener {

    public final SuperviseStudyTaskStateActivity activity;

    public TaskStateTabListener(SuperviseStudyTaskStateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(int position) {

    }

    @Override
    public void onTabReselected(int position) {

    }
}
