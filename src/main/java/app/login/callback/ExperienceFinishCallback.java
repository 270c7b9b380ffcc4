/*
 * Header bar listener that finishes the experience screen when the left header button is clicked.
 */
package app.login.callback;

import app.ui.widget.HeaderBar;
import com.sylefen.saas_reconfiguration.modules.login.activity.ExperienceActivity;

public class ExperienceFinishCallback extends HeaderBar.HeaderClickListener {
  public final ExperienceActivity activity;

  public ExperienceFinishCallback(ExperienceActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onLeftClick() {
    activity.finish();
  }
}
