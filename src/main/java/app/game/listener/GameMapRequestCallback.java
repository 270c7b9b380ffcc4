/*
 * Handles the game detail response on the map. It parses the game item, cancels any earlier detail
 * dialog and shows a new one, unless the activity is finishing or destroyed. On error it hides the
 * progress dialog and shows a toast.
 */
package app.game.listener;

import android.text.TextUtils;

import app.http.callbacks.HttpCallback;
import app.study.dialog.GameDetailDialog;
import app.ui.util.GsonUtils;
import com.sylefen.saas_reconfiguration.modules.study_game.activity.GameMapActivity;
import com.sylefen.saas_reconfiguration.modules.study_game.bean.GameItemVo;

public class GameMapRequestCallback extends HttpCallback {

    public final GameMapActivity activity;

    public GameMapRequestCallback(GameMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String json, int totalPages, String totalElements) {
        activity.dismissProgressDialog();
        GameItemVo vo = GsonUtils.fromJson2(json, GameItemVo.class);

        // Any earlier dialog held in requestTask is cancelled first, so only one detail dialog
        // stays open.
        if (activity.requestTask != null) {
            activity.requestTask.cancel();
        }
        // Android cannot show a dialog on a finishing or destroyed activity, so the dialog is
        // built only while the activity is alive.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            activity.requestTask = new GameDetailDialog(activity.context, vo, activity.taskItemId);
            // With a task item id set, an outside touch cannot dismiss the dialog, and cancelling
            // it finishes the map activity.
            if (!TextUtils.isEmpty(activity.taskItemId)) {
                activity.requestTask.setTouchOutsideCancel(false);
                activity.requestTask.setListener(new GameMapDialogCancelListener(this));
            }
            activity.requestTask.show();
            activity.dismissProgressDialog();
        }
    }

    @Override
    public void onError(int resultCode, String errorMessage) {
        activity.dismissProgressDialog();
        GameMapActivity.showToast(activity, errorMessage);
    }


}
