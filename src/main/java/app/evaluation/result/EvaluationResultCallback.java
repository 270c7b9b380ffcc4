/*
 * Receives the response of a request started from the evaluation result screen. Both outcomes
 * first dismiss the progress dialog. A non-empty body is passed as the share content, together
 * with the result's name, a string built from the user's nickname and the result's image URL. An
 * empty body or a failure shows a message instead.
 */
package app.evaluation.result;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.study.evaluation_new.old.activity.EvaluationResultActivity;

import app.http.callbacks.JsonResponseCallback;
import app.preferences.UserPrefs;
import app.share.ShareUtils;
import app.ui.util.CommonUtils;

public class EvaluationResultCallback extends JsonResponseCallback {

    public final EvaluationResultActivity activity;

    public EvaluationResultCallback(EvaluationResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStringResult(String content, String url) {
        super.onStringResult(content, url);
        activity.dismissProgressDialog();
        // Only the response body decides the branch; an empty body counts as a failed share and
        // shows the fixed message below.
        if (!CommonUtils.isNullOrEmptyText(content)) {
            ShareUtils.showShareDialog(activity.getActivity(), content, activity.getCpqResult().getCpqName(),
                    activity.getString(R.string.evaluation_result_activity_004, UserPrefs.getNickname()), activity.getCpqResult()
                            .getImgUrl());
        } else {
            activity.showMessage(activity.getString(R.string.evaluation_result_activity_005));
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        super.onFailure(code, msg);
        activity.dismissProgressDialog();
        // The server's failure message is shown as it is, with no fallback text.
        activity.showErrorMessage(msg);
    }
}
