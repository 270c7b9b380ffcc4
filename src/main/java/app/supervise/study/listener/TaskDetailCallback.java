/*
 * Handles the task detail request: success dismisses the progress dialog, stores the parsed task
 * on the activity and then redraws the detail, while failure shows the server message and
 * dismisses the dialog.
 */
package app.supervise.study.listener;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;
import com.sylefen.saas_reconfiguration.modules.enterprise.bean.ToDoTaskVo;
import com.sylefen.saas_reconfiguration.modules.supervise.activity.SuperviseStudyTaskDetailActivity;

/**
 * Parses the task detail response and refreshes the UI.
 */
public class TaskDetailCallback extends HttpCallback {

    public final SuperviseStudyTaskDetailActivity activity;

    public TaskDetailCallback(SuperviseStudyTaskDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String t, int total, String msg) {
        activity.dismissProgressDialog();
        // The parsed task is stored first and only then is the detail redrawn, so the refresh runs
        // after the new task is in place.
        SuperviseStudyTaskDetailActivity.setTask(activity, GsonUtils.fromJsonOrEmpty(t, ToDoTaskVo.class));
        SuperviseStudyTaskDetailActivity.refreshDetail(activity);
    }

    @Override
    public void onFailure(int errorNo, String strMsg) {
        SuperviseStudyTaskDetailActivity.showErrorMessage(activity, strMsg);
        activity.dismissProgressDialog();
    }
}
