/*
 * Receives the list of event types for the class event screen, stores it on the activity and
 * builds the type picker from it; on failure it shows the error and dismisses the progress dialog.
 */
package app.project.listener;

import app.ui.util.GsonUtils;
import app.http.callbacks.HttpCallback;

import com.sylefen.saas_reconfiguration.modules.project.activity.ClassMatterActivity;
import com.sylefen.saas_reconfiguration.modules.project.bean.ClassEventDefineVo;

public class ClassMatterRequestCallback extends HttpCallback {
    public final ClassMatterActivity activity;

    public ClassMatterRequestCallback(ClassMatterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String bodyContent, int code, String extra) {
        ClassMatterActivity.setEventDefines(this.activity, GsonUtils.fromJsonArray(bodyContent, ClassEventDefineVo[].class));
        ClassMatterActivity.initTypePicker(this.activity);
    }

    @Override
    public void onFailure(int code, String msg) {
        ClassMatterActivity.showErrorMessage(this.activity, msg);
        // The progress dialog is dismissed here on failure; the success path leaves it open.
        this.activity.dismissProgressDialog();
    }
}
