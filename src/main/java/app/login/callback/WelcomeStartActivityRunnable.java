/*
 * Deferred navigation step for the welcome screen. It starts the given intent, finishes the
 * welcome screen, and posts an event only when the flag is true.
 */
package app.login.callback;

import android.content.Intent;

import app.ui.util.EventPoster;
import com.sylefen.saas_reconfiguration.modules.login.activity.WelcomeActivity;

public class WelcomeStartActivityRunnable implements Runnable {
  public final WelcomeActivity activity;
  public final Intent intent;
  public final boolean flag;

  public WelcomeStartActivityRunnable(WelcomeActivity activity, Intent intent, boolean flag) {
    this.activity = activity;
    this.intent = intent;
    this.flag = flag;
  }

  @Override
  public void run() {
    activity.startActivity(intent);
    // The new screen is started before finishing, so the welcome screen is removed from the back
    // stack once the next screen has been requested.
    activity.finish();

    if (flag) {
      EventPoster.post();
    }
  }
}
