/*
 * Shows or hides the annotation block on the app detail screen, based on the mark info returned by
 * the server. That info is stored on the activity before it is checked.
 */
package app.workstation.listener;

import android.text.TextUtils;
import android.view.View;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;

import com.sylefen.saas_reconfiguration.modules.workstation.activity.WorkstationAppDetailActivity;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.WorkbenchMarkInfoVo;

public class AppDetailMarkCallback extends HttpCallback {

    public final WorkstationAppDetailActivity activity;

    public AppDetailMarkCallback(WorkstationAppDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response, int total, String msg) {
        WorkstationAppDetailActivity.setMarkInfo(activity, GsonUtils.fromJson(response, WorkbenchMarkInfoVo.class));
        // The block is shown only when mark info exists and its content is non-empty. A null info,
        // null content or "" content hides it with GONE, which also frees its layout space.
        if (WorkstationAppDetailActivity.getMarkInfo(activity) != null && !TextUtils.isEmpty(WorkstationAppDetailActivity.getMarkInfo(activity).getContent())) {
            WorkstationAppDetailActivity.getAnnotationContent(activity).setText(WorkstationAppDetailActivity.getMarkInfo(activity).getContent());
            WorkstationAppDetailActivity.getAnnotationLayout(activity).setVisibility(View.VISIBLE);
        } else {
            WorkstationAppDetailActivity.getAnnotationLayout(activity).setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailure(int errorCode, String msg) {
        // Failure only reports the message; the block keeps whatever visibility it already had.
        WorkstationAppDetailActivity.showMarkError(activity, msg);
    }

}
