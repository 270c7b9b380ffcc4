/*
 * Parses a game item from the response and hands it to GameNotifier.notifyGameItem. On success,
 * the result activity changes only through that notifier's listeners; errors show a reminder on
 * the activity.
 */
package app.game.listener;

import app.http.callbacks.HttpCallback;
import app.ui.util.GameNotifier;
import app.ui.util.GsonUtils;
import com.sylefen.saas_reconfiguration.modules.study_game.activity.GameResultActivity;
import com.sylefen.saas_reconfiguration.modules.study_game.bean.GameItemVo;

public class ResultGameItemCallback extends HttpCallback {

    public final GameResultActivity activity;

    public ResultGameItemCallback(GameResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String json, int totalPages, String totalElements) {
        GameItemVo vo = GsonUtils.fromJsonOrEmpty(json, GameItemVo.class);
        GameNotifier.notifyGameItem(vo);
    }

    @Override
    public void onError(int resultCode, String errorMessage) {
        GameResultActivity.showReminder(activity, errorMessage);
    }


}
