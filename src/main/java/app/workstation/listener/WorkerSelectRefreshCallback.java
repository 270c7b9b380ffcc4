/*
 * HTTP callback for the user list when it is refreshed. Unlike the load callback, it clears the
 * list when the page is 1. It also resets the adapter to select mode with no keyword before
 * redrawing. The page advances and load-more is set the same way as in the load callback.
 */
package app.workstation.listener;

import com.sylefen.saas_reconfiguration.modules.workstation.activity.WorkerSelectActivity;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.UserInfoVo;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;

import java.util.List;

public class WorkerSelectRefreshCallback  extends HttpCallback {
    private final WorkerSelectActivity activity;

    public WorkerSelectRefreshCallback(WorkerSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result, int resultCount, String message) {
        // The list is cleared before the reply is parsed, so it ends up empty when page 1 returns
        // no users.
        if (WorkerSelectActivity.getPage(activity) == 1) {
            WorkerSelectActivity.getUserItems(activity).clear();
        }
        List<UserInfoVo> vos = GsonUtils.fromJsonArray(result, UserInfoVo[].class);
        if (vos.size() >= WorkerSelectActivity.getPageSize(activity)) {
            WorkerSelectActivity.nextPage(activity);
            WorkerSelectActivity.getListView(activity).setLoadMoreAble(true);
        } else {
            WorkerSelectActivity.getListView(activity).setLoadMoreAble(false);
        }
        WorkerSelectActivity.getUserItems(activity).addAll(vos);
        // Clears any keyword left from a search and switches the adapter back to select mode.
        WorkerSelectActivity.getListAdapter(activity).setKeyword(null);
        WorkerSelectActivity.getListAdapter(activity).setSelectMode(true);
        WorkerSelectActivity.getListAdapter(activity).notifyDataSetChanged();
        WorkerSelectActivity.refreshUserList(activity);
    }

    @Override
    public void onError(int code, String message) {
        WorkerSelectActivity.showToastPrompt(activity, message);
        WorkerSelectActivity.refreshUserList(activity);
    }
}
