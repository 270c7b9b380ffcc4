/*
 * Callback for the confirmation dialog on the post-question screen. Confirming clears the
 * invitees; cancelling does nothing.
 */
package app.circle.callback;

import app.dialog.ConfirmDialog;
import com.sylefen.saas_reconfiguration.modules.circle.activity.PostQuestionActivity;

/**
 * 确认对话框的回调
 */
public class PostQuestionDialogListener implements ConfirmDialog.ConfirmCallback {
  public final PostQuestionActivity activity;

  public PostQuestionDialogListener(PostQuestionActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSure() {
    PostQuestionActivity.clearInviteesOf(activity);
  }

  @Override
  public void onCancel2() {
  }
}
