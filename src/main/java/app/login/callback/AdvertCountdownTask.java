/*
 * Timer task that, on each run, sends an empty message with what value 0 to the handler the
 * advertising activity supplies, so the tick is handled on that handler's thread rather than the
 * timer's.
 */
package app.login.callback;

import com.sylefen.saas_reconfiguration.modules.login.activity.AdvertisingActivity;

import java.util.TimerTask;

public class AdvertCountdownTask extends TimerTask {
  public final AdvertisingActivity activity;

  public AdvertCountdownTask(AdvertisingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    AdvertisingActivity.getHandler(activity).sendEmptyMessage(0);
  }
}
