/*
 * Handles the reply to a submit-result request. On success it hides the loading indicator and
 * opens the detail screen when the reply has a positive submit id, or otherwise the editor for the
 * reply's main id and the stored task id; on failure it shows the message as a toast.
 */
package app.workstation.history;

import android.content.Context;

import com.sylefen.saas_reconfiguration.modules.workstation.activity.WorkstationAppDetailActivity;
import com.sylefen.saas_reconfiguration.modules.workstation.activity.WorkstationAppEditorActivity;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.SubmitResultVo;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;
import app.util.MessageUtils;

public final class SubmitCallback extends HttpCallback {

    public final Context context;
    public final long taskId;

    public SubmitCallback(Context context, long taskId) {
        this.context = context;
        this.taskId = taskId;
    }

    @Override
    public void onSuccess(String response, int total, String msg) {
        MessageUtils.dismissLoading();
        SubmitResultVo resultVo = GsonUtils.fromJsonOrEmpty(response, SubmitResultVo.class);
        // A submit id of zero or below goes to the editor instead.
        if (resultVo.getSubmitId() > 0) {
            WorkstationAppDetailActivity.startDetailActivity(context, resultVo.getSubmitId());
        } else {
            WorkstationAppEditorActivity.launchWithTaskItem(context, resultVo.getMainId(), taskId);
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        MessageUtils.showToast(msg);
        MessageUtils.dismissLoading();
    }
}
