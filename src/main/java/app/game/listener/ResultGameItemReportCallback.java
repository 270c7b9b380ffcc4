/*
 * Handles the response to a game item report. On success, the parsed item goes to
 * GameNotifier.notifyItemUpdated. On error, the progress dialog is hidden before a message box
 * shows the error text.
 */
package app.game.listener;

import app.http.callbacks.HttpCallback;
import app.ui.util.GameNotifier;
import app.ui.util.GsonUtils;
import com.sylefen.saas_reconfiguration.modules.study_game.activity.GameResultActivity;
import com.sylefen.saas_reconfiguration.modules.study_game.bean.GameItemVo;

public class ResultGameItemReportCallback extends HttpCallback {

    public final GameResultActivity activity;

    public ResultGameItemReportCallback(GameResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String json, int totalPages, String totalElements) {
        GameItemVo vo = GsonUtils.fromJsonOrEmpty(json, GameItemVo.class);
        GameNotifier.notifyItemUpdated(vo);
    }

    @Override
    public void onError(int resultCode, String errorMessage) {
        activity.dismissProgressDialog();
        GameResultActivity.showMessageBox(activity, errorMessage);
    }


}
