package app.signdialog;

import android.view.View;

/**
 * Cancels the Wi-Fi check-in dialog on every tap, without consulting shouldDismissOnClick.
 */
public class WifiCheckCancelListener implements View.OnClickListener {

    public final WifiCheckInDialog dialog;

    public WifiCheckCancelListener(WifiCheckInDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();
    }

}
