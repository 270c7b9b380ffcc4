/*
 * Handles the evaluation list response. The JSON array text goes to the activity's list handler, a
 * failure shows the server message, and on finish the progress dialog is dismissed.
 */
package app.study.evaluation.listener;

import app.http.callbacks.JsonResponseCallback;

import com.sylefen.saas_reconfiguration.modules.study.evaluation_new.activity.EvaluationActivity;

import org.json.JSONArray;

public class EvaluationRequestCallback extends JsonResponseCallback{
    public final EvaluationActivity activity;

    public EvaluationRequestCallback(EvaluationActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONArray jSONArray) {
        super.onSuccess(jSONArray);
        EvaluationActivity.invokeHandleVos(activity, jSONArray.toString());
    }
    
    @Override
    public void onFailure(int errorCode, String msg) {
        super.onFailure(errorCode, msg);
        EvaluationActivity.showMessage(activity, msg);
    }
    
    @Override
    public void onFinish() {
        super.onFinish();
        activity.dismissProgressDialog();
        // This ends the refresh or load-more started through EvaluationRefreshListener, and it
        // runs from onFinish rather than only on success.
        EvaluationActivity.invokeStopListRefresh(activity);
    }
}
