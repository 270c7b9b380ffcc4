/*
 * Handles one page of the app summary list. Parsed AppsInfoVo items go into the activity's list,
 * the adapter is notified and the refresh indicator is stopped. Page 1 replaces the list, and any
 * later page appends to it.
 */
package app.workstation.listener;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;
import com.sylefen.saas_reconfiguration.modules.workstation.activity.WorkstationAppSummaryActivity;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.AppsInfoVo;

import java.util.List;

public class AppSummaryDataCallback extends HttpCallback {
    public final WorkstationAppSummaryActivity activity;

    public AppSummaryDataCallback(WorkstationAppSummaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response, int total, String msg) {
        List<AppsInfoVo> list = GsonUtils.fromJsonArray(response, AppsInfoVo[].class);
        if (WorkstationAppSummaryActivity.getPage(activity) == 1) {
            WorkstationAppSummaryActivity.getAppList(activity).clear();
        }
        // Load-more stays enabled only when the page came back full. For example, with pageSize
        // 20, 20 items keep it on and 12 items turn it off.
        WorkstationAppSummaryActivity.getListView(activity).setLoadMoreAble(list.size() >= WorkstationAppSummaryActivity.getPageSize(activity));
        WorkstationAppSummaryActivity.getAppList(activity).addAll(list);
        WorkstationAppSummaryActivity.getAdapter(activity).notifyDataSetChanged();
        WorkstationAppSummaryActivity.stopRefreshingOf(activity);
    }

    @Override
    public void onFailure(int code, String msg) {
        // The page number is left unchanged on failure.
        WorkstationAppSummaryActivity.stopRefreshingOf(activity);
        WorkstationAppSummaryActivity.showMessage(activity, msg);
    }
}
