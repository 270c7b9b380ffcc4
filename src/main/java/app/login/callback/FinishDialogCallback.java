/*
 * Confirm dialog callback that finishes the welcome screen when the user confirms; cancelling does
 * nothing.
 */
package app.login.callback;

import app.dialog.ConfirmDialog;

public class FinishDialogCallback implements ConfirmDialog.ConfirmCallback {
  public final WelcomeNoticeRequestCallback owner;

  public FinishDialogCallback(WelcomeNoticeRequestCallback owner) {
    this.owner = owner;
  }

  @Override
  public void onSure() {
    owner.activity.finish();
  }

  @Override
  public void onCancel() {}
}
