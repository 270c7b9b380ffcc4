/*
 * Loads the pass result for the result screen. The parsed value is stored on the activity, and
 * then rendering and the pass-data load are triggered in that order. Errors hide the progress
 * dialog and show a caution.
 */
package app.game.listener;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;
import com.sylefen.saas_reconfiguration.modules.study_game.activity.GameResultActivity;
import com.sylefen.saas_reconfiguration.modules.study_game.bean.ResultPassVo;

public class ResultRequestCallback extends HttpCallback {

    public final GameResultActivity activity;

    public ResultRequestCallback(GameResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String json, int totalPages, String totalElements) {
        activity.resultPassVo = GsonUtils.fromJson2(json, ResultPassVo.class);
        activity.triggerRenderResult();
        activity.triggerLoadPassData();
    }

    @Override
    public void onError(int resultCode, String errorMessage) {
        activity.dismissProgressDialog();
        GameResultActivity.showCaution(activity, errorMessage);
    }


}
