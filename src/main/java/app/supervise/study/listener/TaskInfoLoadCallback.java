/*
 * Completes the task info load that SuperviseTaskInfoCallback started. Loading is hidden on both
 * outcomes. On success, the related task is parsed, stored and shown.
 */
package app.supervise.study.listener;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;
import com.sylefen.saas_reconfiguration.modules.supervise.activity.SuperviseStudyTaskInfoActivity;
import com.sylefen.saas_reconfiguration.modules.supervise.bean.TaskRelateVo;

public class TaskInfoLoadCallback extends HttpCallback {

    public final SuperviseStudyTaskInfoActivity activity;

    public TaskInfoLoadCallback(SuperviseStudyTaskInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String jsonStr, int total, String msg) {
        activity.hideLoading();

        // The stored object is the one that getTaskRelate returns to the action, menu and subtask
        // click handlers.
        SuperviseStudyTaskInfoActivity.setTaskRelate(activity, GsonUtils.parseObject(jsonStr, TaskRelateVo.class));

        SuperviseStudyTaskInfoActivity.showTaskRelate(activity);
    }

    @Override
    public void onFailure(int code, String errorInfo) {
        activity.hideLoading();

        // On failure, no related task is stored, so those handlers must not be used.
        SuperviseStudyTaskInfoActivity.showRelateLoadError(activity, errorInfo);
    }
}
