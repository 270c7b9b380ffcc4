/*
 * Handles the reply to the member selection submit. Success dismisses the progress dialog and
 * finishes with RESULT_OK and an empty intent, so the caller learns only that it succeeded;
 * failure dismisses the dialog, shows a warning with the server message and leaves the screen
 * open.
 */
package app.supervise.study.listener;

import android.app.Activity;
import android.content.Intent;

import app.http.callbacks.HttpCallback;
import com.sylefen.saas_reconfiguration.modules.supervise.activity.SuperviseStudyMemberActivity;

/**
 * Dismisses loading and finishes the activity with a result on success.
 */
public class MemberResultCallback extends HttpCallback {

    public final SuperviseStudyMemberActivity activity;

    public MemberResultCallback(SuperviseStudyMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String t, int total, String msg) {
        activity.dismissProgressDialog();
        Intent data = new Intent();
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }

    @Override
    public void onFailure(int errorNo, String strMsg) {
        activity.dismissProgressDialog();
        SuperviseStudyMemberActivity.showWarning(activity, strMsg);
    }
}
