/*
 * Handles the game detail reply on the map screen. Success parses the body as GameDetailVo, stores
 * it on the activity and then loads the map, so the map load runs only after the detail is stored.
 * Failure dismisses the progress dialog, shows the message and closes the screen.
 */
package app.game.listener;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;
import com.sylefen.saas_reconfiguration.modules.study_game.activity.GameMapActivity;
import com.sylefen.saas_reconfiguration.modules.study_game.bean.GameDetailVo;

public class GameMapDetailCallback extends HttpCallback {
    public final GameMapActivity activity;

    public GameMapDetailCallback(GameMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result, int resultCode, String message) {
        GameDetailVo detailVo = GsonUtils.fromJson2(result, GameDetailVo.class);
        GameMapActivity.setDetail(activity, detailVo);
        GameMapActivity.loadMapFor(activity);
    }

    @Override
    public void onFailure(int resultCode, String message) {
        activity.dismissProgressDialog();
        // got error, exit
        GameMapActivity.showMessage(activity, message);
        activity.finish();
    }

}
