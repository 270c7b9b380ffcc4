/*
 * Handles the reply to the rounds request on the download screen. On success the body is parsed as
 * a JSON array of GameRoundVo and handed to the activity. On failure the error message is shown
 * and the progress dialog is dismissed.
 */
package app.game.listener;

import java.util.List;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;
import com.sylefen.saas_reconfiguration.modules.study_game.activity.GameDownloadActivity;
import com.sylefen.saas_reconfiguration.modules.study_game.bean.GameRoundVo;

public class GameDownloadRoundsCallback extends HttpCallback {
    public final GameDownloadActivity activity;

    public GameDownloadRoundsCallback(GameDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result, int resultCode, String message) {
        List<GameRoundVo> rounds = GsonUtils.fromJsonArray(result, GameRoundVo[].class);
        // Unlike onFailure, this path does not dismiss the progress dialog itself.
        GameDownloadActivity.applyRounds(activity, rounds);
    }

    @Override
    public void onFailure(int resultCode, String errorMessage) {
        GameDownloadActivity.showMessage(activity, errorMessage);
        activity.dismissProgressDialog();
    }

}
