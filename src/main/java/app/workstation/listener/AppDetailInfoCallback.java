/*
 * Stores the app detail info returned by the server on the activity and hides the progress dialog
 * on both success and failure. Unlike the load callback, it builds no form and requests no
 * comments.
 */
package app.workstation.listener;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;

import com.sylefen.saas_reconfiguration.modules.workstation.activity.WorkstationAppDetailActivity;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.AppsInfoVo;

public class AppDetailInfoCallback extends HttpCallback {

    public final WorkstationAppDetailActivity activity;

    public AppDetailInfoCallback(WorkstationAppDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response, int total, String msg) {
        activity.dismissProgressDialog();
        AppsInfoVo appsInfoVo = GsonUtils.fromJsonOrEmpty(response, AppsInfoVo.class);
        WorkstationAppDetailActivity.setAppsInfo(activity, appsInfoVo);
    }

    @Override
    public void onFailure(int errorCode, String msg) {
        // A failed request leaves the previously stored apps info unchanged.
        activity.dismissProgressDialog();
    }

}
