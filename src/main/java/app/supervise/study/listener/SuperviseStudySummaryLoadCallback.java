/*
 * Receives the summary statistics for the supervise study screen, then stores and shows them.
 * After that it starts the task statistics request. The task list is requested on both success and
 * failure, so a failed summary still lets the list load.
 */
package app.supervise.study.listener;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;
import com.sylefen.saas_reconfiguration.modules.supervise.activity.SuperviseStudyActivity;
import com.sylefen.saas_reconfiguration.modules.supervise.bean.TaskSummaryStatsVo;

public class SuperviseStudySummaryLoadCallback extends HttpCallback {

    public final SuperviseStudyActivity activity;

    public SuperviseStudySummaryLoadCallback(SuperviseStudyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String jsonStr, int total, String msg) {
        SuperviseStudyActivity.setSummaryStats(activity, GsonUtils.toList(jsonStr, TaskSummaryStatsVo[].class));

        SuperviseStudyActivity.showSummaryStats(activity);

        // Chaining here means the summary request and the task list request run one after the
        // other, after a refresh or a year change.
        SuperviseStudyActivity.loadTaskStats(activity);
    }

    @Override
    public void onFailure(int code, String errorInfo) {
        SuperviseStudyActivity.showSummaryLoadError(activity, errorInfo);

        SuperviseStudyActivity.loadTaskStats(activity);
    }
}
