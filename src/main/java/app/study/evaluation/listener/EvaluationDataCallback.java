/*
 * Receives the response to the evaluation classes request and hands the JSON array text to the
 * activity's class handler. It then triggers the evaluation list load from onFinish.
 */
package app.study.evaluation.listener;

import app.http.callbacks.JsonResponseCallback;

import com.sylefen.saas_reconfiguration.modules.study.evaluation_new.activity.EvaluationActivity;

import org.json.JSONArray;

public class EvaluationDataCallback extends JsonResponseCallback{
    public final EvaluationActivity activity;

    public EvaluationDataCallback(EvaluationActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONArray jSONArray) {
        super.onSuccess(jSONArray);
        EvaluationActivity.invokeHandleClasses(activity, jSONArray.toString());
    }
    
    @Override
    public void onFailure(int errorCode, String msg) {
        super.onFailure(errorCode, msg);
    }
    
    @Override
    public void onFinish() {
        super.onFinish();
        // The list load sits in onFinish rather than onSuccess, so it is not tied to a successful
        // class response.
        EvaluationActivity.invokeLoadEvaluations(activity);
    }
}
