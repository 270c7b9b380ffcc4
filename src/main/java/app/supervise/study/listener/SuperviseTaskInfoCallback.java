/*
 * Handles the task user request on the task info screen. On success, the user is parsed, stored
 * and shown, the tabs are set up, and the related-task request is started. Loading stays visible
 * until TaskInfoLoadCallback hides it. On failure, loading is hidden and the error is shown.
 */
package app.supervise.study.listener;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;
import com.sylefen.saas_reconfiguration.modules.supervise.activity.SuperviseStudyTaskInfoActivity;
import com.sylefen.saas_reconfiguration.modules.supervise.bean.InspectorsTaskUserVo;

public class SuperviseTaskInfoCallback extends HttpCallback {

    public final SuperviseStudyTaskInfoActivity activity;

    public SuperviseTaskInfoCallback(SuperviseStudyTaskInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String jsonStr, int total, String msg) {
        SuperviseStudyTaskInfoActivity.setTaskUser(activity, GsonUtils.fromJson(jsonStr, InspectorsTaskUserVo.class));
        SuperviseStudyTaskInfoActivity.showTaskUser(activity);
        // The tabs are built only after the user is stored, and before the related task is
        // requested.
        SuperviseStudyTaskInfoActivity.initTabs(activity);
        SuperviseStudyTaskInfoActivity.loadTaskRelate(activity);
    }

    @Override
    public void onFailure(int code, String errorInfo) {
        // Failure ends the chain here, so the related-task request is never made.
        activity.hideLoading();

        SuperviseStudyTaskInfoActivity.showUserLoadError(activity, errorInfo);
    }
}
