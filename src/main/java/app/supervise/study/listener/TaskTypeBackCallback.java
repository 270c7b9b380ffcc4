/*
 * Header-bar handler for the task type screen. The left button closes the activity. The right
 * button keeps the base class behaviour and then opens the search screen for this screen's year.
 */
package app.supervise.study.listener;

import app.ui.widget.HeaderBar;
import com.sylefen.saas_reconfiguration.modules.supervise.activity.SuperviseStudySearchActivity;
import com.sylefen.saas_reconfiguration.modules.supervise.activity.SuperviseStudyTaskTypeActivity;

public class TaskTypeBackCallback extends HeaderBar.HeaderClickListener {

    public final SuperviseStudyTaskTypeActivity activity;

    public TaskTypeBackCallback(SuperviseStudyTaskTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        activity.finish();
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        // -1 is passed where TaskStateBackCallback passes the task state screen's own task id.
        SuperviseStudySearchActivity.start(SuperviseStudyTaskTypeActivity.getSearchContext(activity),
                SuperviseStudyTaskTypeActivity.getYear(activity), -1L);
    }
}
