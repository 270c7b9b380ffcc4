/*
 * Handles the evaluation history response. The JSON array text goes to the activity's history
 * handler, a failure shows the server message, and the progress dialog is dismissed when the
 * request finishes.
 */
package app.study.evaluation.listener;

import app.http.callbacks.JsonResponseCallback;

import com.sylefen.saas_reconfiguration.modules.study.evaluation_new.activity.EvaluationHistoryActivity;

import org.json.JSONArray;

public class HistoryCallback extends JsonResponseCallback{
    public final EvaluationHistoryActivity activity;

    public HistoryCallback(EvaluationHistoryActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONArray jSONArray) {
        super.onSuccess(jSONArray);
        // Parsing and any paging are left to the activity, so only the raw array text is passed
        // on.
        EvaluationHistoryActivity.invokeHandleHistory(activity, jSONArray.toString());
    }

    @Override
    public void onFailure(int errorCode, String msg) {
        super.onFailure(errorCode, msg);
        EvaluationHistoryActivity.showMessage(activity, msg);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        activity.dismissProgressDialog();
    }
}
