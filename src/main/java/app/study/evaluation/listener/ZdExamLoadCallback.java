/*
 * Callback for the exam submission request. Any returned object sends the user to the result page
 * without its content being checked. On error the server message is shown and the shared loading
 * indicator is dismissed.
 */
package app.study.evaluation.listener;

import app.http.callbacks.JsonResponseCallback;
import app.util.MessageUtils;

import com.sylefen.saas_reconfiguration.modules.study.evaluation_new.activity.ZdExamDoingActivity;

import org.json.JSONObject;

/**
 * 加载过了吗的回调
 */

public class ZdExamLoadCallback extends JsonResponseCallback {
    public final ZdExamDoingActivity activity;

    public ZdExamLoadCallback(ZdExamDoingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onObjectLoaded(JSONObject response) {
        // 进入答案页面
        ZdExamDoingActivity.navigateToResult(activity);
    }

    @Override
    public void onError(int code, String msg) {
        super.onError(code, msg);
        ZdExamDoingActivity.showMessage(activity, msg);
        MessageUtils.dismissLoading();

    }

}
