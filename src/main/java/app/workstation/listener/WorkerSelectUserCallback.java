/*
 * Handles a page of users: the progress dialog is closed, the parsed UserInfoVo entries are
 * appended to the shared user list, and the list is redrawn and refreshed. On failure a toast is
 * shown and the list refreshed, and the dialog is not dismissed here.
 */
package app.workstation.listener;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;
import com.sylefen.saas_reconfiguration.modules.workstation.activity.WorkerSelectActivity;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.UserInfoVo;

import java.util.List;

public class WorkerSelectUserCallback extends HttpCallback {
    public final WorkerSelectActivity activity;

    public WorkerSelectUserCallback(WorkerSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response, int total, String msg) {
        activity.dismissProgressDialog();
        List<UserInfoVo> users = GsonUtils.fromJsonArray(response, UserInfoVo[].class);
        // Entries are appended without clearing, so whatever the list already holds stays ahead of
        // them.
        WorkerSelectActivity.getUserItems(activity).addAll(users);
        WorkerSelectActivity.getListAdapter(activity).notifyDataSetChanged();
        WorkerSelectActivity.refreshUserList(activity);
    }

    @Override
    public void onFailure(int code, String msg) {
        WorkerSelectActivity.showToastError(activity, msg);
        WorkerSelectActivity.refreshUserList(activity);
    }

}
