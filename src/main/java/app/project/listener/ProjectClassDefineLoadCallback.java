/*
 * Handles the reply to the class configuration request. On success it stores the configuration and
 * then starts the next steps: a red-point refresh and the class-state load.
 */
package app.project.listener;

import app.ui.util.GsonUtils;
import app.http.callbacks.HttpCallback;

import com.sylefen.saas_reconfiguration.modules.project.activity.ProjectClassActivity;
import com.sylefen.saas_reconfiguration.modules.project.bean.ClassDefineVo;

/**
 * 班级配置请求回调
 */
public class ProjectClassDefineLoadCallback extends HttpCallback {
    public final ProjectClassActivity activity;

    public ProjectClassDefineLoadCallback(ProjectClassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data, int resultCode, String resultMessage) {
        // The configuration is stored before both follow-up calls run.
        ProjectClassActivity.setClassDefine(activity, GsonUtils.fromJson(data, ClassDefineVo.class));
        ProjectClassActivity.invokeRefreshRedPoint(activity);
        ProjectClassActivity.invokeLoadClassState(activity);
    }

    @Override
    public void onFailure(int resultCode, String resultMessage) {
        // Only the failure path closes the progress dialog here. The success path leaves it open
        // while the class-state load continues.
        activity.dismissProgressDialog();
        ProjectClassActivity.showStatus(activity, resultMessage);
    }
}
