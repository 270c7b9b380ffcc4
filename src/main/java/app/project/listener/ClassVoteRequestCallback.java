/*
 * Callback whose success runs the activity's invokeDeleteComment step; failure closes the progress
 * dialog and shows the message.
 */
package app.project.listener;

import app.http.callbacks.HttpCallback;

import com.sylefen.saas_reconfiguration.modules.project.activity.ClassVoteInfoActivity;

public class ClassVoteRequestCallback extends HttpCallback {
    public final ClassVoteInfoActivity activity;

    public ClassVoteRequestCallback(ClassVoteInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String bodyContent, int tag, String extra) {
        ClassVoteInfoActivity.invokeDeleteComment(this.activity);
    }

    @Override
    public void onFailure(int code, String msg) {
        this.activity.dismissProgressDialog();
        ClassVoteInfoActivity.showEmptyMessage(this.activity, msg);
    }
}
