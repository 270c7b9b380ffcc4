/*
 * Handles the task detail reply and reaches the result activity through its parent click listener.
 * On success it closes the progress dialog, opens TaskAndClassDetailActivity and finishes the
 * result screen. On failure it closes the dialog and shows the message.
 */
package app.audio.exam;

import android.content.Intent;

import app.http.callbacks.HttpCallback;

import com.sylefen.saas_reconfiguration.modules.enterprise.activity.TaskAndClassDetailActivity;
import com.sylefen.saas_reconfiguration.modules.examination.activity.NotExamResultActivity;

public class ExamTaskDetailCallback extends HttpCallback {
    public ExamTaskDetailCallback(ExamTaskClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(String t, int totalPages, String msg) {
        parent.activity.dismissProgressDialog();
        Intent intent = new Intent(NotExamResultActivity.getAppContext(parent.activity), TaskAndClassDetailActivity.class);
        // The extras carry the fixed values 4 and 11, together with the target id, raffle object
        // type and id, and live task id read from the result activity.
        intent.putExtra("examType", 4);
        intent.putExtra("fromWhere", 11);
        intent.putExtra("objId", NotExamResultActivity.getTargetId(parent.activity));
        intent.putExtra("raffleEnterObjectType", NotExamResultActivity.getRaffleObjectType(parent.activity));
        intent.putExtra("raffleEnterObjectId", NotExamResultActivity.getRaffleObjectId(parent.activity));
        intent.putExtra("liveTaskId", NotExamResultActivity.getLiveTaskId(parent.activity));
        parent.activity.startActivity(intent);
        // The result screen finishes after the new screen starts, so back navigation does not
        // return to it.
        parent.activity.finish();
    }

    @Override
    public void onFailure(int errorNo, String strMsg) {
        parent.activity.dismissProgressDialog();
        NotExamResultActivity.showErrorMessage(parent.activity, strMsg);
    }

    public final ExamTaskClickListener parent;
}
