/*
 * On success, notifies GameNotifier with the activity's task item id converted to a long. Errors
 * show a tip on the result activity.
 */
package app.game.listener;

import app.http.callbacks.HttpCallback;
import app.ui.util.GameNotifier;
import com.sylefen.saas_reconfiguration.modules.study_game.activity.GameResultActivity;

public class ResultLongIdCallback extends HttpCallback {

    public final GameResultActivity activity;

    public ResultLongIdCallback(GameResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String json, int totalPages, String totalElements) {
        // The task item id must be a decimal string within the long range; null or non-numeric
        // text makes Long.parseLong throw.
        GameNotifier.notifyTaskItem(Long.parseLong(activity.getTaskItemId()));
    }

    @Override
    public void onError(int resultCode, String errorMessage) {
        GameResultActivity.showTip(activity, errorMessage);
    }

}
