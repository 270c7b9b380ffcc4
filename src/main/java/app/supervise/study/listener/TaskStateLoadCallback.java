/*
 * Handles the task state list request. On success, the states are parsed, stored in the activity
 * and shown. On failure, the error is shown.
 */
package app.supervise.study.listener;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;
import com.sylefen.saas_reconfiguration.modules.enterprise.bean.TaskStateVo;
import com.sylefen.saas_reconfiguration.modules.supervise.activity.SuperviseStudyTaskStateActivity;

public class TaskStateLoadCallback extends HttpCallback {

    public final SuperviseStudyTaskStateActivity activity;

    public TaskStateLoadCallback(SuperviseStudyTaskStateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String jsonStr, int total, String msg) {
        SuperviseStudyTaskStateActivity.setTaskStates(activity, GsonUtils.toList(jsonStr, TaskStateVo[].class));
        // The states are stored before showTaskStates is called, so the display reads the new
        // list.
        SuperviseStudyTaskStateActivity.showTaskStates(activity);
    }

    @Override
    public void onFailure(int code, String errorInfo) {
        // The failure path only shows the error; the stored states are left as they were.
        SuperviseStudyTaskStateActivity.showLoadError(activity, errorInfo);
    }
}
