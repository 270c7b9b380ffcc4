/*
 * HTTP callback for one page of user search results on the worker selection screen. It shows the
 * result header with the total count sent by the server. Page 1 replaces the results and later
 * pages append to them. It then refreshes the search list.
 */
package app.workstation.listener;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.workstation.activity.WorkerSelectActivity;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.UserInfoVo;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;

import java.util.List;

public class WorkerSelectCountCallback  extends HttpCallback {
    private final WorkerSelectActivity activity;

    public WorkerSelectCountCallback(WorkerSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result, int resultCount, String message) {
        List<UserInfoVo> vos = GsonUtils.fromJsonArray(result, UserInfoVo[].class);
        WorkerSelectActivity.getSearchResultHeader(activity).setVisibility(View.VISIBLE);
        WorkerSelectActivity.getSearchResultSize(activity).setText("" + resultCount);
        // Page 1 means a new search, so the old results are cleared before the new ones are
        // appended.
        if (WorkerSelectActivity.getSearchPage(activity) == 1) {
            WorkerSelectActivity.getSearchResults(activity).clear();
        }
        // A full page, for example 20 items with a page size of 20, may mean more remain, so the
        // search page advances and load-more stays on. A shorter page turns load-more off.
        if (vos.size() >= WorkerSelectActivity.getPageSize(activity)) {
            WorkerSelectActivity.nextSearchPage(activity);
            WorkerSelectActivity.getSearchListView(activity).setLoadMoreAble(true);
        } else {
            WorkerSelectActivity.getSearchListView(activity).setLoadMoreAble(false);
        }
        WorkerSelectActivity.getSearchResults(activity).addAll(vos);
        WorkerSelectActivity.getSearchAdapter(activity).notifyDataSetChanged();
        WorkerSelectActivity.refreshSearchResults(activity);
    }

    @Override
    public void onError(int code, String message) {
        WorkerSelectActivity.showToastStatus(activity, message);
        WorkerSelectActivity.refreshSearchResults(activity);
    }
}
