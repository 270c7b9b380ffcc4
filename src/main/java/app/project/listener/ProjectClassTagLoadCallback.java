/*
 * Handles the reply to the calendar-marks request. The returned list of date strings is stored and
 * the calendar is redrawn with those marks.
 */
package app.project.listener;

import app.ui.util.GsonUtils;
import app.http.callbacks.HttpCallback;

import com.sylefen.saas_reconfiguration.modules.project.activity.ProjectClassActivity;

/**
 * 日历标记请求回调
 */
public class ProjectClassTagLoadCallback extends HttpCallback {
    public final ProjectClassActivity activity;

    public ProjectClassTagLoadCallback(ProjectClassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data, int resultCode, String resultMessage) {
        // The whole date list is replaced each time rather than merged.
        ProjectClassActivity.setDateList(activity, GsonUtils.fromJsonArray(data, String[].class));
        ProjectClassActivity.invokeRefreshCalendar(activity);
    }

    @Override
    public void onFailure(int resultCode, String resultMessage) {
        ProjectClassActivity.showHint(activity, resultMessage);
        // Failure shows a hint and finishes the refresh, but the previous date list stays as it
        // was.
        ProjectClassActivity.invokeFinishRefresh(activity);
    }
}
