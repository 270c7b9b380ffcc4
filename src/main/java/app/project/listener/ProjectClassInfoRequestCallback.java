package app.project.listener;

import app.http.callbacks.HttpCallback;

import com.sylefen.saas_reconfiguration.modules.project.activity.ProjectClassInfoActivity;

/**
 * Callback for the cancel-application request on the class info screen. Both outcomes dismiss the
 * progress dialog before updating the UI.
 */
public class ProjectClassInfoRequestCallback extends HttpCallback {
    public final ProjectClassInfoActivity activity;

    public ProjectClassInfoRequestCallback(ProjectClassInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String bodyContent, int tag, String extra) {
        this.activity.dismissProgressDialog();
        // On success the cached class info is marked with join state 0 locally, so the rebind
        // reflects it without fetching the class again.
        ProjectClassInfoActivity.getClassInfo(this.activity).setJoinState(0);
        ProjectClassInfoActivity.bindClassInfo(this.activity);
    }

    @Override
    public void onFailure(int code, String msg) {
        this.activity.dismissProgressDialog();
        ProjectClassInfoActivity.showCheckFailure(this.activity, msg);
    }
}
