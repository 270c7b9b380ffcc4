/*
 * Drives the countdown shown in AppointmentDialog by writing straight into the dialog's public
 * views. Each tick rewrites the remaining time as hours, minutes and seconds and may hide the
 * reserve button. On finish the heading text changes, and both the reserve button and the time
 * view are hidden.
 */
package app.live.dialog;

import android.os.CountDownTimer;
import android.view.View;

import com.sylefen.manager_dhcx.R;

import app.ui.util.CommonUtils;
import app.ui.util.TimeUtils;

public class AppointmentCountDownTimer extends CountDownTimer {
    public final AppointmentDialog dialog;

    public AppointmentCountDownTimer(AppointmentDialog dialog, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.dialog = dialog;
    }

    @Override
    public void onFinish() {
        dialog.liveTimeHeadView.setText(dialog.dialogContext.getString(R.string.live_show_activity_028));
        dialog.reserveButton.setVisibility(View.GONE);
        dialog.liveTimeView.setVisibility(View.GONE);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        dialog.liveTimeView.setText(TimeUtils.formatElapsedHms(dialog.dialogContext, millisUntilFinished));
        if (CommonUtils.isVisible(dialog.reserveButton)) {
            // 300000 ms is five minutes: with 299000 ms left the button is hidden, but with 300000
            // it stays, and nothing changes while the dialog is not showing.
            if (dialog.isShowing() && millisUntilFinished < 300000) {
                //less than five minutes left, hide the reserve button.
                dialog.reserveButton.setVisibility(View.GONE);
            }
        }
    }
}
