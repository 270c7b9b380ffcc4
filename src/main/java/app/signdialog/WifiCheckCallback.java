package app.signdialog;

import com.sylefen.manager_dhcx.R;

import app.http.callbacks.HttpCallback;

public class WifiCheckCallback extends HttpCallback {

    public final WifiCheckInDialog dialog;

    public WifiCheckCallback(WifiCheckInDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * A sign accepted (the answer carries no result): the "signed in" hint is shown and the next
     * queued sign is sent; the bound class id is kept for the success dialog.
     */
    @Override
    public void onNoResult(String msg, int errorCode, String status) {
        WifiCheckInDialog.showHint(dialog, WifiCheckInDialog.getDialogContext(dialog).getString(R.string.wifi_check_in_dialog_001));
        WifiCheckInDialog.resetSigning(dialog);
    }

    /**
     * On error the bound class id is cleared to 0 before the message is shown, then the signing
     * state is reset.
     */
    @Override
    public void onError(int errorCode, String msg) {
        WifiCheckInDialog.bindClassId(dialog, 0L);
        WifiCheckInDialog.showError(dialog, msg);
        WifiCheckInDialog.resetSigning(dialog);
    }

}
