/*
 * Counts down to the live start on the live page. Each tick writes the remaining time, formatted
 * by TimeUtils.formatElapsedHms, into the countdown text and hides the reserve button once less
 * than five minutes remain; at the end a fixed string is shown and the button is hidden. The
 * caller sets the total time and the tick interval.
 */
package app.live.callback;

import android.os.CountDownTimer;
import android.view.View;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.live.activity.LiveShowActivity;

import app.ui.util.TimeUtils;

public class LiveShowCountDownTimer extends CountDownTimer {

    public final LiveShowActivity activity;

    public LiveShowCountDownTimer(LiveShowActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        LiveShowActivity.getCountdownText(activity).setText(activity.getString(R.string.live_show_activity_028));
        // The button is hidden here too, which covers countdowns that finish before any tick went
        // below the threshold.
        LiveShowActivity.getReserveButton(activity).setVisibility(View.GONE);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // millisUntilFinished-倒计时剩余多少时间
        LiveShowActivity.getCountdownText(activity).setText(
                activity.getString(R.string.live_show_activity_027,
                        TimeUtils.formatElapsedHms(LiveShowActivity.getActivity(activity), millisUntilFinished)));

        // 300000 ms is five minutes; checking visibility first means only the first tick under the
        // threshold hides the button. With a 1000 ms interval, a tick reporting 299000 ms left
        // hides it.
        if (LiveShowActivity.getReserveButton(activity).getVisibility() == View.VISIBLE
                && millisUntilFinished < 300000L) {
            LiveShowActivity.getReserveButton(activity).setVisibility(View.GONE);
        }
    }

}
