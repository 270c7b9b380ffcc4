/*
 * Handles the evaluation result reply. When a completion callback is given and the reply object is
 * empty, only that callback runs. Otherwise a non-empty reply is parsed into a result object:
 * comType 1 opens the result screen with it and, if requested, finishes the calling activity,
 * while other types show a toast. An empty reply with no callback shows a sure-only dialog. Errors
 * show the message as a toast.
 */
package study.evaluation.submit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.http.callbacks.JsonResponseCallback;
import app.dialog.ConfirmDialog;
import app.ui.util.GsonUtils;
import app.util.MessageUtils;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.study.evaluation_new.bean.CpCpqResultVo;
import com.sylefen.saas_reconfiguration.modules.study.evaluation_new.old.activity.EvaluationResultActivity;

import org.json.JSONObject;

/**
 * 评估提交回调
 */
public final class EvaluationSubmitCallback extends JsonResponseCallback {

    public final Context context;
    public final boolean finishOnSuccess;
    public final EvaluationLauncher.Callback2 callback;

    public EvaluationSubmitCallback(final Context context, final boolean finishOnSuccess, final EvaluationLauncher.Callback2 callback) {
        this.context = context;
        this.finishOnSuccess = finishOnSuccess;
        this.callback = callback;
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // The loading indicator is dismissed here only when no completion callback was given.
        if (callback == null) {
            MessageUtils.dismissLoading();
        }
    }

    @Override
    public void onObjectResult(JSONObject response, final String message) {
        super.onObjectResult(response, message);

        // 课程的回调
        if (callback != null && !(response.length() > 0)) {
            callback.onComplete();
            return;
        }


        if (response.length() > 0) {
            final CpCpqResultVo resultVo = GsonUtils.fromJson2(response.toString(), CpCpqResultVo.class);
            // Only comType 1 opens the result screen. Example: comType 2 shows the fixed toast and
            // leaves the current screen open.
            if (resultVo.getComType() == 1) {
                final Intent intent = new Intent(context, EvaluationResultActivity.class);
                intent.putExtra(EvaluationResultActivity.resultVoExtra, resultVo);
                context.startActivity(intent);

                // The context must be an Activity when finishOnSuccess is true, because it is cast
                // before finish is called.
                if (finishOnSuccess) {
                    ((Activity) context).finish();
                }
            } else {
                MessageUtils.showToast(context.getString(R.string.evaluation_utils_001));
            }

        } else { // 没有题

            final ConfirmDialog dialog = new ConfirmDialog(context,
                    context.getString(R.string.evaluation_utils_002),
                    new ConfirmCallbackListener(this));
            dialog.setOnlySure();
            dialog.show();

        }

    }

    @Override
    public void onError(int code, final String msg) {
        super.onError(code, msg);
        MessageUtils.showToast(msg);
    }

}
