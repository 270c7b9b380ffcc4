/*
 * Handles each tick message sent by AdvertCountdownTask. While the activity's elapsed count is 50
 * or less, it draws that count on the round progress view and then advances the count. Once the
 * count is above 50, it cancels the timer and calls goHome.
 */
package app.login.callback;

import android.os.Handler;
import android.os.Message;

import com.sylefen.saas_reconfiguration.modules.login.activity.AdvertisingActivity;

public class AdvertProgressHandler extends Handler {
  public final AdvertisingActivity activity;

  public AdvertProgressHandler(AdvertisingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg) {
    // The check is strictly greater than 50, so a count of exactly 50 is still drawn. Cancelling
    // the timer stops further tick messages from being sent.
    if (AdvertisingActivity.getElapsed(activity) > 50) {
      AdvertisingActivity.getTimer(activity).cancel();
      activity.goHome();
    } else {
      AdvertisingActivity.getProgressView(activity).setRoundProgress(AdvertisingActivity.getElapsed(activity));
      // postInvalidate requests a redraw and, unlike invalidate, may be called from any thread.
      AdvertisingActivity.getProgressView(activity).postInvalidate();
      AdvertisingActivity.nextElapsed(activity);
    }
  }
}
