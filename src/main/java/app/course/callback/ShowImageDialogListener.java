/*
 * Confirm-dialog callback for the image viewer: confirming removes the image currently shown, and
 * cancelling does nothing.
 */
package app.course.callback;

import app.dialog.ConfirmDialog;
import com.sylefen.saas_reconfiguration.modules.course.activity.ShowImageActivity;

public class ShowImageDialogListener implements ConfirmDialog.ConfirmCallback {

    public final ShowImageActivity activity;

    public ShowImageDialogListener(ShowImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSure() {
        ShowImageActivity.invokeRemoveCurrentImage(activity);
    }

    @Override
    public void onCancel2() {
    }

}
