/*
 * Handles the response for one page of task statistics on the supervise study screen. On success,
 * the page is appended to the activity's shared list, and the list is cleared first when page 1
 * was requested. Load-more is enabled only after a full page, and the adapter is notified. On
 * failure, the page index is stepped back and the error is shown. Both paths call completeLoading.
 */
package app.supervise.study.listener;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;
import com.sylefen.saas_reconfiguration.modules.supervise.activity.SuperviseStudyActivity;
import com.sylefen.saas_reconfiguration.modules.supervise.bean.TaskStatsVo;

import java.util.List;

public class SuperviseStudyLoadCallback extends HttpCallback {

    public final SuperviseStudyActivity activity;

    public SuperviseStudyLoadCallback(SuperviseStudyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String jsonStr, int total, String msg) {
        // Page 1 is set by both the pull-to-refresh and the year pick, so the old rows are dropped
        // before the new ones are added.
        if (SuperviseStudyActivity.getPageIndex(activity) == 1) {
            SuperviseStudyActivity.getTaskStatsList(activity).clear();
        }

        List<TaskStatsVo> list = GsonUtils.toList(jsonStr, TaskStatsVo[].class);
        // Only a full page means more items may follow
        SuperviseStudyActivity.getListView(activity).setLoadMoreAble(list.size() >= SuperviseStudyActivity.getPageSize(activity));
        // The rows are added after the clear and before the adapter is notified, so the list view
        // never shows a half-updated list.
        SuperviseStudyActivity.getTaskStatsList(activity).addAll(list);
        SuperviseStudyActivity.getAdapter(activity).notifyDataSetChanged();

        SuperviseStudyActivity.completeLoading(activity);
    }

    @Override
    public void onFailure(int code, String errorInfo) {
        // A failed later page is rolled back so the next load-more asks for it again.
        if (SuperviseStudyActivity.getPageIndex(activity) > 1) {
            // For example, a failed page 3 sets the index back to 2, so the next onLoadMore raises
            // it to 3 again.
            SuperviseStudyActivity.setPageIndex(activity, SuperviseStudyActivity.getPageIndex(activity) - 1);
        }
        SuperviseStudyActivity.completeLoading(activity);

        SuperviseStudyActivity.showListError(activity, errorInfo);
    }
}
