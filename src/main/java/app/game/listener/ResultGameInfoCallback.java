/*
 * Parses the game info returned for the result page and passes it on through GameNotifier. Errors
 * are shown as a notification on the result activity.
 */
package app.game.listener;

import app.http.callbacks.HttpCallback;
import app.ui.util.GameNotifier;
import app.ui.util.GsonUtils;
import com.sylefen.saas_reconfiguration.modules.study_game.activity.GameResultActivity;
import com.sylefen.saas_reconfiguration.modules.study_game.bean.GameInfoVo;

/**
 * 游戏页详情回调
 */
public class ResultGameInfoCallback extends HttpCallback {

    public final GameResultActivity activity;

    public ResultGameInfoCallback(GameResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String json, int totalPages, String totalElements) {
        GameInfoVo vo = GsonUtils.fromJsonOrEmpty(json, GameInfoVo.class);
        // The activity is not touched on success; any change comes from the listeners of
        // GameNotifier.
        GameNotifier.notifyGameInfo(vo);
    }

    @Override
    public void onError(int resultCode, String errorMessage) {
        GameResultActivity.showNotification(activity, errorMessage);
    }


}
