package app.signdialog;

import android.view.View;

/**
 * Confirm button of the Wi-Fi check-in dialog; all handling goes to the static
 * WifiCheckInDialog.confirmWifi.
 */
public class WifiCheckConfirmListener implements View.OnClickListener {

    public final WifiCheckInDialog dialog;

    public WifiCheckConfirmListener(WifiCheckInDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        WifiCheckInDialog.confirmWifi(dialog);
    }

}
