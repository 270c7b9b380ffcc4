/*
 * HTTP callback that adds another page of department users to the worker selection list. It always
 * appends and never clears. It advances the page only when a full page came back. On error it
 * shows a toast and still calls refreshUserList.
 */
package app.workstation.listener;

import com.sylefen.saas_reconfiguration.modules.workstation.activity.WorkerSelectActivity;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.UserInfoVo;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;

import java.util.List;

public class WorkerSelectLoadCallback extends HttpCallback {
    private final WorkerSelectActivity activity;

    public WorkerSelectLoadCallback(WorkerSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result, int resultCount, String message) {
        List<UserInfoVo> vos = GsonUtils.fromJsonArray(result, UserInfoVo[].class);
        // With a page size of 20, a reply of 20 items advances the page and keeps load-more on; a
        // reply of 7 items marks the last page.
        if (vos.size() >= WorkerSelectActivity.getPageSize(activity)) {
            WorkerSelectActivity.nextPage(activity);
            WorkerSelectActivity.getListView(activity).setLoadMoreAble(true);
        } else {
            WorkerSelectActivity.getListView(activity).setLoadMoreAble(false);
        }
        WorkerSelectActivity.getUserItems(activity).addAll(vos);
        WorkerSelectActivity.getListAdapter(activity).notifyDataSetChanged();
        WorkerSelectActivity.refreshUserList(activity);
    }

    @Override
    public void onError(int code, String message) {
        WorkerSelectActivity.showToastHint(activity, message);
        WorkerSelectActivity.refreshUserList(activity);
    }
}
