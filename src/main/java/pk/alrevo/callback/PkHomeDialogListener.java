/*
 * Callback for the PK home screen's confirm dialog: confirming calls handleBack with true on the
 * activity.
 */
package pk.alrevo.callback;

import com.sylefen.saas_reconfiguration.modules.pk.activity.PKHomeActivity;

import app.dialog.ConfirmDialog;

public class PkHomeDialogListener implements ConfirmDialog.ConfirmCallback {
    public final PKHomeActivity activity;

    public PkHomeDialogListener(PKHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSure() {
        PKHomeActivity.handleBack(this.activity, true);
    }

    @Override
    public void onCancel() {
    }
}
