/*
 * Handles a page of the workstation app list. Page 1 replaces the list and later pages append to
 * it. Load-more stays on only after a full page, and the list view is reloaded. On failure, a page
 * above 1 is stepped back by one before the reload and the error toast.
 */
package app.workstation.listener;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;
import com.sylefen.saas_reconfiguration.modules.workstation.activity.WorkstationActivity;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.AppsInfoVo;

import java.util.List;

public class WorkstationDataCallback extends HttpCallback {
    public final WorkstationActivity activity;

    public WorkstationDataCallback(WorkstationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response, int total, String msg) {
        List<AppsInfoVo> appsInfoVos = GsonUtils.fromJsonArray(response, AppsInfoVo[].class);
        if (WorkstationActivity.getPage(activity) == 1) {
            WorkstationActivity.getApps(activity).clear();
        }
        // For example, with pageSize 10, 10 items keep load-more on and 4 items turn it off.
        WorkstationActivity.getListView(activity).setLoadMoreAble(appsInfoVos.size() >= WorkstationActivity.getPageSize(activity));
        WorkstationActivity.getApps(activity).addAll(appsInfoVos);
        WorkstationActivity.getAdapter(activity).notifyDataSetChanged();
        WorkstationActivity.reloadListStatic(activity);
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        // A failed later page is rolled back so the next load-more asks for it again.
        if (WorkstationActivity.getPage(activity) > 1) {
            // For example, a failed page 3 sets the page back to 2, while page 1 is never lowered.
            WorkstationActivity.setPage(activity, WorkstationActivity.getPage(activity) - 1);
        }
        WorkstationActivity.reloadListStatic(activity);
        WorkstationActivity.showToast(activity, errorMsg);
    }

}
