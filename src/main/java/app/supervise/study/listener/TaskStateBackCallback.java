/*
 * Header-bar handler for the task state screen. The left button closes the activity. The right
 * button keeps the base class behaviour and then opens the search screen for this screen's year
 * and task id.
 */
package app.supervise.study.listener;

import app.ui.widget.HeaderBar;
import com.sylefen.saas_reconfiguration.modules.supervise.activity.SuperviseStudySearchActivity;
import com.sylefen.saas_reconfiguration.modules.supervise.activity.SuperviseStudyTaskStateActivity;

public class TaskStateBackCallback extends HeaderBar.HeaderClickListener {

    public final SuperviseStudyTaskStateActivity activity;

    public TaskStateBackCallback(SuperviseStudyTaskStateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        activity.finish();
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        // Unlike TaskTypeBackCallback, which passes -1, this passes the screen's own task id.
        SuperviseStudySearchActivity.start(SuperviseStudyTaskStateActivity.getSearchContext(activity),
                SuperviseStudyTaskStateActivity.getYear(activity), SuperviseStudyTaskStateActivity.getTaskId(activity));
    }
}
