/*
 * Completes a score submission. On success it parses the next grade info, hides progress, shows a
 * toast and finishes with RESULT_OK carrying that info. On failure it stays open and shows the
 * message.
 */
package app.workstation.listener;

import android.app.Activity;
import android.content.Intent;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.workstation.activity.WorkScoreActivity;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.AppsNextGradeVo;

public class WorkScoreSubmitCallback extends HttpCallback {

    public final WorkScoreActivity activity;

    public WorkScoreSubmitCallback(WorkScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response, int total, String msg) {
        AppsNextGradeVo appsNextGradeVo = GsonUtils.fromJsonOrEmpty(response, AppsNextGradeVo.class);
        activity.dismissProgressDialog();
        WorkScoreActivity.showSuccessToast(activity, activity.getString(R.string.work_score_activity_007));
        // Hand the next grade info back to the caller
        Intent intent = new Intent();
        // This extra key must match the one the launching screen reads from the result intent.
        intent.putExtra("appsNextGradeVo", appsNextGradeVo);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    @Override
    public void onFailure(int errorCode, String msg) {
        activity.dismissProgressDialog();
        WorkScoreActivity.showErrorToast(activity, msg);
    }

}
