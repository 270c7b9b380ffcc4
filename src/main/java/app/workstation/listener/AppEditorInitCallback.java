/*
 * Handles the response to the editor's initial load of an app definition. On success it parses the
 * JSON into an AppsInfoVo and stores it on the activity. It then copies the main id and app name
 * into the activity, shows the name as the header title and builds the form. If nothing was
 * stored, or the request fails, the user sees a message and the editor closes.
 */
package app.workstation.listener;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;
import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.workstation.activity.WorkstationAppEditorActivity;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.AppsInfoVo;

public class AppEditorInitCallback extends HttpCallback {
    public final WorkstationAppEditorActivity activity;

    public AppEditorInitCallback(WorkstationAppEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response, int total, String msg) {
        AppsInfoVo appsInfoVo = GsonUtils.fromJsonOrEmpty(response, AppsInfoVo.class);
        WorkstationAppEditorActivity.setAppsInfo(activity, appsInfoVo);
        // The check reads back the stored value rather than the parsed local, so it reflects
        // whatever setAppsInfo kept.
        if (WorkstationAppEditorActivity.getAppsInfo(activity) == null) {
            WorkstationAppEditorActivity.invokeShowWarning(activity, activity.getString(R.string.workstation_app_editor_activity_001));
            activity.finish();
            return;
        }
        WorkstationAppEditorActivity.setMainId(activity, WorkstationAppEditorActivity.getAppsInfo(activity).getMainId());
        // The remark text must be set before the header title reads it on the next line.
        WorkstationAppEditorActivity.setRemarkText(activity, WorkstationAppEditorActivity.getAppsInfo(activity).getAppsName());
        WorkstationAppEditorActivity.getHeader(activity).setTitle(WorkstationAppEditorActivity.getRemarkText(activity));
        WorkstationAppEditorActivity.invokeBuildForm(activity);
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        // The progress dialog is dismissed only in this failure branch; the success branch leaves
        // it to the form-building code.
        activity.dismissProgressDialog();
        WorkstationAppEditorActivity.invokeShowTip(activity, errorMsg);
        activity.finish();
    }


}
