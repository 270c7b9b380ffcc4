/*
 * Handles a submitted result. An unparsable response or a locked item keeps the screen open with a
 * message. Anything else notifies GameNotifier with the game and quest ids and finishes the
 * activity.
 */
package app.game.listener;

import com.sylefen.manager_dhcx.R;
import app.http.callbacks.HttpCallback;
import app.ui.util.GameNotifier;
import app.ui.util.GsonUtils;
import com.sylefen.saas_reconfiguration.modules.study_game.activity.GameResultActivity;
import com.sylefen.saas_reconfiguration.modules.study_game.bean.GameItemVo;

public class ResultSubmitCallback extends HttpCallback {

    public final GameResultActivity activity;

    public ResultSubmitCallback(GameResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String json, int totalPages, String totalElements) {

        GameItemVo vo = GsonUtils.fromJson2(json, GameItemVo.class);

        // A null parse result shows the generic notice. The progress dialog is hidden on these
        // early exits and on error, but not on the finishing path.
        if (vo == null) {
            GameResultActivity.showNotice(activity, activity.getString(R.string.game_result_activity_003));
            activity.dismissProgressDialog();
            return;
        }

        // Only the exact string "lock" blocks finishing; a null or any other flag falls through.
        if ("lock".equals(vo.getLockFlag())) {
            GameResultActivity.showWarning(activity, activity.getString(R.string.game_result_activity_008));
            activity.dismissProgressDialog();
            return;
        }

        GameNotifier.notifyQuest(vo.getGameId(), vo.getQuestId());
        /**
         * 结束当前界面
         */
        activity.finish();
    }

    @Override
    public void onError(int resultCode, String errorMessage) {
        activity.dismissProgressDialog();
        GameResultActivity.showFailure(activity, errorMessage);
    }

}
