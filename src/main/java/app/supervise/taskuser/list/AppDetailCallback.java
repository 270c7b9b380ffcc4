/*
 * Handles the response to the student app detail request that EndTaskItemFragment sends for items
 * of type 22. The progress dialog that request opened is closed in both outcomes.
 */
package app.supervise.taskuser.list;

import com.sylefen.saas_reconfiguration.modules.workstation.activity.WorkstationAppDetailActivity;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.AppsInfoVo;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;

/**
 * 获取应用详情
 */
public class AppDetailCallback extends HttpCallback {
    public final EndTaskItemFragment owner;

    public AppDetailCallback(EndTaskItemFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String json, int total, String msg) {
        EndTaskItemFragment.dismissProgressDialogOf(owner);
        AppsInfoVo data = GsonUtils.fromJsonOrEmpty(json, AppsInfoVo.class);
        // A submit id of zero or less opens nothing; since the dialog is already closed, the tap
        // ends without any message.
        if (data.getSubmitId() > 0) {
            WorkstationAppDetailActivity.startDetailActivityWithInfo(EndTaskItemFragment.contextOf(owner), data);
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        EndTaskItemFragment.dismissProgressDialogOf(owner);
        EndTaskItemFragment.showToastOf(owner, msg);
    }
}
