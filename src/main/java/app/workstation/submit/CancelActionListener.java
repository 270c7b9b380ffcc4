/*
 * Confirm-dialog callback that aborts a running submission. On confirm it marks the owning
 * SubmitDialog as stopped, stops whichever of its network call, Rx subscription, video cropper and
 * uploader exist, then dismisses the dialog. Declining does nothing.
 */
package app.workstation.submit;

import app.dialog.ConfirmDialog;

public class CancelActionListener implements ConfirmDialog.ConfirmCallback {

    /**
     * The dialog
     */
    public final SubmitDialog owner;

    /**
     * Constructor
     *
     * @param owner The dialog
     */
    public CancelActionListener(final SubmitDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onSure() {
        // Each task reference is null-checked because any of them may not have been created yet.
        SubmitDialog.setStopped(owner, true);
        if (SubmitDialog.getSubmitCall(owner) != null) SubmitDialog.getSubmitCall(owner).cancel();
        if (SubmitDialog.getSubscription(owner) != null) SubmitDialog.getSubscription(owner).dispose();
        if (SubmitDialog.getCropper(owner) != null) SubmitDialog.getCropper(owner).cancel();
        if (SubmitDialog.getUploader(owner) != null) SubmitDialog.getUploader(owner).cancel();
        // Dismiss the dialog
        owner.cancel();
    }

    @Override
    public void onCancel2() {
        // Ignored
    }
}
