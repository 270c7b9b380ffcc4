/*
 * Handles the reply to a map item request. Success parses the body into a GameItemVo and passes it
 * to the activity's selectItem. Failure only shows the server message as a warning; it neither
 * closes the screen nor dismisses a dialog.
 */
package app.game.listener;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;
import com.sylefen.saas_reconfiguration.modules.study_game.activity.GameMapActivity;
import com.sylefen.saas_reconfiguration.modules.study_game.bean.GameItemVo;

public class GameMapItemCallback extends HttpCallback {
    public final GameMapActivity activity;

    public GameMapItemCallback(GameMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result, int resultCode, String message) {
        GameItemVo vo = GsonUtils.fromJson2(result, GameItemVo.class);
        GameMapActivity.selectItem(activity, vo);
    }

    @Override
    public void onFailure(int resultCode, String message) {
        GameMapActivity.showWarning(activity, message);
    }

}
