/*
 * Loads the data for one map item. On success, the parsed game item is stored in the map entry at
 * index and bound to the view at the same index. On error, the message is shown.
 */
package app.game.listener;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;
import com.sylefen.saas_reconfiguration.modules.study_game.activity.GameMapActivity;
import com.sylefen.saas_reconfiguration.modules.study_game.bean.GameItemVo;

public class GameMapItemRequestCallback extends HttpCallback {

    public final GameMapActivity activity;
    /**
     * The same index is used for both mapItems and itemViews, and it is fixed when the request is
     * created.
     */
    public final int index;

    public GameMapItemRequestCallback(GameMapActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onSuccess(String json, int totalPages, String totalElements) {
        GameItemVo item = GsonUtils.fromJson2(json, GameItemVo.class);
        activity.mapItems.get(index).setGameItem(item);
        activity.bindItem(item, activity.itemViews.get(index));
    }

    @Override
    public void onError(int resultCode, String errorMessage) {
        GameMapActivity.showErrorMessage(activity, errorMessage);
    }

}
