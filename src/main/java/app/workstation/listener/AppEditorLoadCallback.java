/*
 * Unlike AppEditorInitCallback, this handler replaces the stored AppsInfoVo, refreshes the remark
 * text and header title from the app name, and rebuilds the form without touching the main id. It
 * also does not check for a missing result. On failure it only dismisses the progress dialog and
 * shows the message, leaving the editor open.
 */
package app.workstation.listener;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;
import com.sylefen.saas_reconfiguration.modules.workstation.activity.WorkstationAppEditorActivity;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.AppsInfoVo;

public class AppEditorLoadCallback extends HttpCallback {
    public final WorkstationAppEditorActivity activity;

    public AppEditorLoadCallback(WorkstationAppEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response, int total, String msg) {
        AppsInfoVo appsInfoVo = GsonUtils.fromJsonOrEmpty(response, AppsInfoVo.class);
        WorkstationAppEditorActivity.setAppsInfo(activity, appsInfoVo);
        // The remark text is set first because the header title on the next line reads it back.
        WorkstationAppEditorActivity.setRemarkText(activity, WorkstationAppEditorActivity.getAppsInfo(activity).getAppsName());
        WorkstationAppEditorActivity.getHeader(activity).setTitle(WorkstationAppEditorActivity.getRemarkText(activity));
        WorkstationAppEditorActivity.invokeBuildForm(activity);
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        activity.dismissProgressDialog();
        WorkstationAppEditorActivity.invokeShowMessage(activity, errorMsg);
    }

}
