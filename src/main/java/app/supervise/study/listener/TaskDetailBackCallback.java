package app.supervise.study.listener;

import app.ui.widget.HeaderBar;
import com.sylefen.saas_reconfiguration.modules.supervise.activity.SuperviseStudyTaskDetailActivity;

/**
 * Closes the detail screen when the header's left button is clicked.
 */
public class TaskDetailBackCallback extends HeaderBar.HeaderClickListener {

    public final SuperviseStudyTaskDetailActivity activity;

    public TaskDetailBackCallback(SuperviseStudyTaskDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        // Only the left button is handled; other header clicks keep the base behaviour.
        activity.finish();
    }
}
