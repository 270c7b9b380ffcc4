/*
 * Finishes the game map activity when the game detail dialog reports a cancel.
 * GameMapRequestCallback installs it only when a task item id is set.
 */
package app.game.listener;

import app.study.dialog.GameDetailDialog;

public class GameMapDialogCancelListener implements GameDetailDialog.DismissListener {

    public final GameMapRequestCallback owner;

    public GameMapDialogCancelListener(GameMapRequestCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel() {
        owner.activity.finish();
    }


}
