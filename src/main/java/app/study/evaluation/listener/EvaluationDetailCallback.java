/*
 * Handles the evaluation detail response. On success the JSON object is parsed into a CpCpqVo,
 * stored on the activity and then rendered; on failure the server message is shown; when the
 * request finishes the progress dialog is dismissed.
 */
package app.study.evaluation.listener;

import app.ui.util.GsonUtils;
import app.http.callbacks.JsonResponseCallback;

import com.sylefen.saas_reconfiguration.modules.study.evaluation_new.activity.EvaluationDetailActivity;
import com.sylefen.saas_reconfiguration.modules.study.evaluation_new.bean.CpCpqVo;

import org.json.JSONObject;

public class EvaluationDetailCallback extends JsonResponseCallback{
    public final EvaluationDetailActivity activity;

    public EvaluationDetailCallback(EvaluationDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject jSONObject) {
        super.onSuccess(jSONObject);
        // This is stored before rendering is invoked, and DetailHistoryClickListener reads the
        // same stored value to build its history request.
        EvaluationDetailActivity.setEvaluation(
            activity, 
            GsonUtils.fromJson2(jSONObject.toString(), CpCpqVo.class));
        EvaluationDetailActivity.invokeRenderDetail(activity);
    }

    @Override
    public void onFailure(int errorCode, String msg) {
        super.onFailure(errorCode, msg);
        EvaluationDetailActivity.showMessage(activity, msg);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        activity.dismissProgressDialog();
    }
}
