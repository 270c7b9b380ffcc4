/*
 * Receives the outcome of the annotation submit request. On success it closes the progress dialog
 * and shows a toast only when the activity's last content is non-empty. It then returns the
 * submitted text to the caller under "annotationContent" with RESULT_OK and finishes. On failure
 * it closes the dialog and shows the error, and the screen stays open so the user can try again.
 */
package app.workstation.listener;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import app.http.callbacks.HttpCallback;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.workstation.activity.WorkstationAddAnnotationActivity;

public class AnnotationSubmitCallback extends HttpCallback {

    public final WorkstationAddAnnotationActivity activity;
    /**
     * The text captured when this callback was built; it is passed back unchanged to the caller on
     * success.
     */
    public final String annotationContent;

    public AnnotationSubmitCallback(WorkstationAddAnnotationActivity activity,
                                    String annotationContent) {
        this.activity = activity;
        this.annotationContent = annotationContent;
    }

    @Override
    public void onSuccess(String response, int total, String msg) {
        this.activity.dismissProgressDialog();
        if (!TextUtils.isEmpty(WorkstationAddAnnotationActivity.getLastContent(this.activity))) {
            WorkstationAddAnnotationActivity.showToast(this.activity,
                    this.activity.getString(R.string.workstation_add_tagging_activity_005));
        }
        Intent intent = new Intent();
        intent.putExtra("annotationContent", annotationContent);
        // The result must be set before finish() so the calling screen receives it.
        this.activity.setResult(Activity.RESULT_OK, intent);
        this.activity.finish();
    }

    @Override
    public void onFail(int statusCode, String error) {
        this.activity.dismissProgressDialog();
        WorkstationAddAnnotationActivity.showMessage(this.activity, error);
    }
}
