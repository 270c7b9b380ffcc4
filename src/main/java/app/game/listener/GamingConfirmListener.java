package app.game.listener;

import app.dialog.ConfirmDialog;
import com.sylefen.saas_reconfiguration.modules.study_game.activity.GamingActivity;

/**
 * Leaves the game once the user confirms.
 */
public class GamingConfirmListener implements ConfirmDialog.ConfirmCallback {

    public final GamingActivity activity;

    public GamingConfirmListener(GamingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSure() {
        // confirms the last page: its answers are submitted and the round ends
        GamingActivity.accessSubmitLastPage(activity);
    }

    /**
     * Declining keeps the game running and does nothing.
     */
    @Override
    public void onCancel2() {

    }


}
