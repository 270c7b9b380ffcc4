/*
 * Merges a returned page of remarks into the work remark list and redraws it. On failure it steps
 * back the page index that load-more had raised. Either way it ends the list's refresh state.
 */
package app.workstation.listener;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;

import com.sylefen.saas_reconfiguration.modules.workstation.activity.WorkRemarkActivity;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.ScoreUserInfoVo;

import java.util.List;

public class WorkRemarkLoadCallback extends HttpCallback {

    public final WorkRemarkActivity activity;

    public WorkRemarkLoadCallback(WorkRemarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response, int total, String msg) {
        List<ScoreUserInfoVo> remarks = GsonUtils.fromJsonArray(response, ScoreUserInfoVo[].class);
        // Page 1, set by pull-to-refresh, replaces the list; later pages append.
        if (WorkRemarkActivity.getPageIndex(activity) == 1) {
            WorkRemarkActivity.getRemarks(activity).clear();
        }
        // Load-more stays on only for a full page: with page size 20, 20 remarks keep it on and 12
        // turn it off.
        WorkRemarkActivity.getListView(activity).setLoadMoreAble(remarks.size() >= WorkRemarkActivity.getPageSize(activity));
        WorkRemarkActivity.getRemarks(activity).addAll(remarks);
        WorkRemarkActivity.getAdapter(activity).notifyDataSetChanged();
        WorkRemarkActivity.triggerFinishRefresh(activity);
    }

    @Override
    public void onFailure(int errorCode, String msg) {
        if (WorkRemarkActivity.getPageIndex(activity) > 1) {
            WorkRemarkActivity.decrementPageIndex(activity);
        }
        WorkRemarkActivity.triggerFinishRefresh(activity);
        WorkRemarkActivity.showErrorMessage(activity, msg);
    }

}
