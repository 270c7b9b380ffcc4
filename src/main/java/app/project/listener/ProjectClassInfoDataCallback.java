/*
 * Receives the class definition for the class info screen, stores the parsed ClassDefineVo on the
 * activity and binds it to the views; on failure the progress dialog is closed and the error
 * shown.
 */
package app.project.listener;

import app.ui.util.GsonUtils;
import app.http.callbacks.HttpCallback;

import com.sylefen.saas_reconfiguration.modules.project.activity.ProjectClassInfoActivity;
import com.sylefen.saas_reconfiguration.modules.project.bean.ClassDefineVo;

public class ProjectClassInfoDataCallback extends HttpCallback {
    public final ProjectClassInfoActivity activity;

    public ProjectClassInfoDataCallback(ProjectClassInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String bodyContent, int tag, String extra) {
        ProjectClassInfoActivity.setClassInfo(this.activity, GsonUtils.fromJson2(bodyContent, ClassDefineVo.class));
        // Binding reads the class info just stored, so these two calls must stay in this order.
        ProjectClassInfoActivity.bindClassInfo(this.activity);
    }

    @Override
    public void onFailure(int code, String msg) {
        this.activity.dismissProgressDialog();
        ProjectClassInfoActivity.showCancelFailure(this.activity, msg);
    }
}
