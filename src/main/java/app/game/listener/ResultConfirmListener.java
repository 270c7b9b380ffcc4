/*
 * Closes the result screen when the user accepts the confirm dialog. Cancelling does nothing, so
 * the screen stays open.
 */
package app.game.listener;

import app.dialog.ConfirmDialog;
import com.sylefen.saas_reconfiguration.modules.study_game.activity.GameResultActivity;

/**
 * 退出页面回调
 */
public class ResultConfirmListener implements ConfirmDialog.ConfirmCallback {

    public final GameResultActivity activity;

    public ResultConfirmListener(GameResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSure() {
        activity.finish();
    }

    @Override
    public void onCancel2() {

    }


}
