/*
 * Editor action callback that runs the company check activity's submit whenever the helper reports
 * its action.
 */
package app.login.callback;

import app.ui.util.EditorActionHelper;
import com.sylefen.saas_reconfiguration.modules.login.activity.CheckCompanyActivity;

public class CheckCompanyCallback implements EditorActionHelper.ActionCallback {
  public final CheckCompanyActivity activity;

  public CheckCompanyCallback(CheckCompanyActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAction() {
    activity.submit();
  }
}
