/*
 * Handles one page of sign-in records. It clears the list on page 1, appends the results, moves to
 * the next page when the page looks full, and turns load-more on or off to match.
 */
package app.project.listener;

import app.ui.util.GsonUtils;
import app.http.callbacks.HttpCallback;

import com.sylefen.saas_reconfiguration.modules.project.activity.ProjectClassActivity;
import com.sylefen.saas_reconfiguration.modules.project.bean.ClassEventRefVo;

import java.util.List;

/**
 * 签到列表请求回调
 */
public class ProjectClassEventRefLoadCallback extends HttpCallback {
    public final ProjectClassActivity activity;

    public ProjectClassEventRefLoadCallback(ProjectClassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data, int resultCode, String resultMessage) {
        final List<ClassEventRefVo> result = GsonUtils.fromJsonArray(data, ClassEventRefVo[].class);

        // Page 1 means a fresh load, such as pull-to-refresh or a new filter, so the old records
        // are dropped first.
        if (ProjectClassActivity.getPageIndex(activity) == 1) {
            ProjectClassActivity.getEventRefs(activity).clear();
        }
        // A page of 20 or more records means more may follow, so the page index goes up for the
        // next load-more. A page of 12 leaves the index as it is and turns load-more off.
        if (result.size() >= 20) {
            ProjectClassActivity.nextPageIndex(activity);
            ProjectClassActivity.getListView(activity).setLoadMoreAble(true);
        } else {
            ProjectClassActivity.getListView(activity).setLoadMoreAble(false);
        }

        // Records are appended after the paging decision. On page 1 they fill a list that was just
        // cleared.
        ProjectClassActivity.getEventRefs(activity).addAll(result);
        ProjectClassActivity.getAdapter(activity).notifyDataSetChanged();
        ProjectClassActivity.invokeFinishRefresh(activity);
    }

    @Override
    public void onFailure(int resultCode, String resultMessage) {
        // On failure the list and page index are left as they were.
        ProjectClassActivity.showAlert(activity, resultMessage);
        ProjectClassActivity.invokeFinishRefresh(activity);
    }
}
