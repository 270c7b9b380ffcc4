/*
 * Confirm-dialog handler for the topic post screen: confirming clears the chosen invitees through
 * the activity, and cancelling does nothing.
 */
package app.circle.callback;

import com.sylefen.saas_reconfiguration.modules.circle.activity.PostTopicActivity;

import app.dialog.ConfirmDialog;

/**
 * 提示弹窗回调
 * 
 */
public class PostTopicDialogCallback implements ConfirmDialog.ConfirmCallback {

    public final PostTopicActivity activity;

    public PostTopicDialogCallback(PostTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSure() {
        PostTopicActivity.clearInviteesFrom(activity);
    }

    @Override
    public void onCancel2() {}

}
