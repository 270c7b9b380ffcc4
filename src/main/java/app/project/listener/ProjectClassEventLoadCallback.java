/*
 * Handles the reply to the event-type request. The list is reset on both outcomes, and on success
 * the parsed event types are stored and the type picker is refreshed.
 */
package app.project.listener;

import app.ui.util.GsonUtils;
import app.http.callbacks.HttpCallback;

import com.sylefen.saas_reconfiguration.modules.project.activity.ProjectClassActivity;
import com.sylefen.saas_reconfiguration.modules.project.bean.ClassEventDefineVo;

/**
 * 活动请求回调
 */
public class ProjectClassEventLoadCallback extends HttpCallback {
    public final ProjectClassActivity activity;

    public ProjectClassEventLoadCallback(ProjectClassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data, int resultCode, String resultMessage) {
        // The list is reset before the new types are stored, so old results do not stay under the
        // new types.
        ProjectClassActivity.invokeResetList(activity);
        ProjectClassActivity.setEventDefines(activity, GsonUtils.fromJsonArray(data, ClassEventDefineVo[].class));
        ProjectClassActivity.invokeRefreshEventTypes(activity);
    }

    @Override
    public void onFailure(int resultCode, String resultMessage) {
        ProjectClassActivity.invokeResetList(activity);
        ProjectClassActivity.showTip(activity, resultMessage);
        // Only the failure path finishes the refresh here.
        ProjectClassActivity.invokeFinishRefresh(activity);
    }
}
