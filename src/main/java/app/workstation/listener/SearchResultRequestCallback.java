/*
 * Handles each page of search results. On success, a first page replaces the list and later pages
 * append to it. Load-more is enabled only when a full page came back, then the adapter is
 * refreshed and the refresh indicator stops. On failure the indicator stops, the page counter
 * steps back for pages beyond the first, and the error is shown.
 */
package app.workstation.listener;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;

import com.sylefen.saas_reconfiguration.modules.workstation.activity.WorkstationSearchResultActivity;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.AppsInfoVo;

import java.util.List;

public class SearchResultRequestCallback extends HttpCallback {

    public final WorkstationSearchResultActivity activity;

    public SearchResultRequestCallback(WorkstationSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response, int total, String msg) {
        if (WorkstationSearchResultActivity.getPage(activity) == 1) {
            WorkstationSearchResultActivity.getAppList(activity)
                    .clear();
        }
        List<AppsInfoVo> result = GsonUtils.fromJsonArray(response, AppsInfoVo[].class);
        WorkstationSearchResultActivity.getListView(activity)
                .setLoadMoreAble(result.size() >= WorkstationSearchResultActivity.getPageSize(activity));
        WorkstationSearchResultActivity.getAppList(activity)
                .addAll(result);
        WorkstationSearchResultActivity.getAdapter(activity)
                .notifyDataSetChanged();
        WorkstationSearchResultActivity.stopRefreshingFor(activity);
    }

    @Override
    public void onFail(int statusCode, String error) {
        WorkstationSearchResultActivity.stopRefreshingFor(activity);
        // Stepping back means the next load-more asks for the failed page again. A failure on page
        // 3 leaves the counter at 2, and the next load-more returns it to 3. Page 1 is never
        // decremented, so the counter stays at 1 or above.
        if (WorkstationSearchResultActivity.getPage(activity) > 1) {
            WorkstationSearchResultActivity.getAndDecrementPage(activity);
        }
        WorkstationSearchResultActivity.showMessage(activity, error);
    }
}
