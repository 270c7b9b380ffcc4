/*
 * Runs when module configs have been applied, and loads service info using the login result held
 * by the request callback that created it.
 */
package app.login.callback;

import app.shortcut.ModuleConfigPrefs;

public class ExperienceVerifyCallback implements ModuleConfigPrefs.LoadCallback {
  public final ExperienceVerifyRequestCallback owner;

  public ExperienceVerifyCallback(ExperienceVerifyRequestCallback owner) {
    this.owner = owner;
  }

  @Override
  public void onDone() {
    owner.activity.loadServiceInfo(owner.vo);
  }
}
