/*
 * Handles loaded app detail info: it stores the info, builds the form, then binds the info and
 * loads the annotation and, when allowed, the comments. Paths that skip the comment request
 * refresh the comment area directly. A failure shows the message and closes the screen.
 */
package app.workstation.listener;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;

import com.sylefen.saas_reconfiguration.modules.workstation.activity.WorkstationAppDetailActivity;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.AppsInfoVo;

public class AppDetailInfoLoadCallback extends HttpCallback {

    public final WorkstationAppDetailActivity activity;

    public AppDetailInfoLoadCallback(WorkstationAppDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response, int total, String msg) {
        // The info must be stored first, because getAppsInfo below reads it back from the
        // activity.
        WorkstationAppDetailActivity.setAppsInfo(activity, GsonUtils.fromJsonOrEmpty(response, AppsInfoVo.class));
        // When the form cannot be built (a field type it does not know), the comment area is only
        // redrawn without a request.
        if (WorkstationAppDetailActivity.buildFormFieldsStatic(activity)) {
            WorkstationAppDetailActivity.bindAppsInfoStatic(activity);
            WorkstationAppDetailActivity.loadAnnotationStatic(activity);
            // Comments are requested only when userAuth exists and its isAllowComment flag equals
            // 1; a null userAuth or any other value skips the request.
            if (WorkstationAppDetailActivity.getAppsInfo(activity).getUserAuth() != null && WorkstationAppDetailActivity.getAppsInfo(activity).getUserAuth().getIsAllowComment() == 1) {
                WorkstationAppDetailActivity.loadCommentsStatic(activity);
            } else {
                WorkstationAppDetailActivity.refreshCommentsStatic(activity);
            }
        } else {
            WorkstationAppDetailActivity.refreshCommentsStatic(activity);
        }
    }

    @Override
    public void onFailure(int errorCode, String msg) {
        activity.dismissProgressDialog();
        WorkstationAppDetailActivity.showRefuseToast(activity, msg);
        activity.finish();
    }

}
