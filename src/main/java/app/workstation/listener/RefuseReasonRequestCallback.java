/*
 * Receives the outcome of the refuse reason submit request. On success it parses the response into
 * an AppsNextGradeVo, closes the progress dialog and shows a confirmation toast. It then returns
 * the parsed object to the caller under "appsNextGradeVo" with RESULT_OK and finishes. On failure
 * it closes the dialog and shows the error, and the editor stays open for another attempt.
 */
package app.workstation.listener;

import android.app.Activity;
import android.content.Intent;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.workstation.activity.RefuseReasonEditorActivity;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.AppsNextGradeVo;

public class RefuseReasonRequestCallback extends HttpCallback {

    public final RefuseReasonEditorActivity activity;

    public RefuseReasonRequestCallback(RefuseReasonEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response, int total, String msg) {
        AppsNextGradeVo appsNextGradeVo = GsonUtils.fromJsonOrEmpty(response,
                AppsNextGradeVo.class);
        this.activity.dismissProgressDialog();
        RefuseReasonEditorActivity.showToast(this.activity,
                this.activity.getString(R.string.refuse_reason_editor_activity_003));
        Intent intent = new Intent();
        // putExtra accepts an object only if it is Serializable or Parcelable, so AppsNextGradeVo
        // has to remain one of these.
        intent.putExtra("appsNextGradeVo", appsNextGradeVo);
        this.activity.setResult(Activity.RESULT_OK, intent);
        this.activity.finish();
    }

    @Override
    public void onFail(int statusCode, String error) {
        this.activity.dismissProgressDialog();
        RefuseReasonEditorActivity.showMessage(this.activity, error);
    }
}
