/*
 * Handles the classify info request for the task type screen. On success, the parsed list is
 * stored in the activity and shown. On failure, the loading indicator is hidden and the error is
 * shown.
 */
package app.supervise.study.listener;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;
import com.sylefen.saas_reconfiguration.modules.enterprise.bean.TaskClassifyInfoVo;
import com.sylefen.saas_reconfiguration.modules.supervise.activity.SuperviseStudyTaskTypeActivity;

public class TaskTypeLoadCallback extends HttpCallback {

    public final SuperviseStudyTaskTypeActivity activity;

    public TaskTypeLoadCallback(SuperviseStudyTaskTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String jsonStr, int total, String msg) {
        // The list is stored before showClassifyInfos is called, so the display reads the new
        // data.
        SuperviseStudyTaskTypeActivity.setClassifyInfos(activity, GsonUtils.toList(jsonStr, TaskClassifyInfoVo[].class));

        SuperviseStudyTaskTypeActivity.showClassifyInfos(activity);
    }

    @Override
    public void onFailure(int code, String errorInfo) {
        // Only the failure path calls hideLoading in this callback.
        activity.hideLoading();

        SuperviseStudyTaskTypeActivity.showLoadError(activity, errorInfo);
    }
}
