/*
 * Callback for the vote confirmation dialog. Confirming submits the chosen option through the
 * activity, reached via parent.holder; cancelling does nothing.
 */
package app.circle.callback;

import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleVoteInfoActivity;

import app.dialog.ConfirmDialog;

/**
 * 投票确认对话框的点击回调
 */
public class CircleVoteDialogListener implements ConfirmDialog.ConfirmCallback {
  public final CircleVoteOptionListener parent;

  public CircleVoteDialogListener(CircleVoteOptionListener parent) {
    this.parent = parent;
  }

  @Override
  public void onSure() {
    // The activity is reached through two links, parent.holder.activity, so both must be set
    // before the dialog is confirmed.
    CircleVoteInfoActivity.submitVoteOption(parent.holder.activity, CircleVoteInfoActivity.getCommentLayout(parent.holder.activity));
  }

  @Override
  public void onCancel2() {
  }
}
