/*
 * Header bar listener that finishes the department and position list screen when the left header
 * button is clicked, without setting a result here.
 */
package app.login.callback;

import app.ui.widget.HeaderBar;
import com.sylefen.saas_reconfiguration.modules.login.activity.DepartmentPositionListActivity;

public class DepartmentFinishCallback extends HeaderBar.HeaderClickListener {
  public final DepartmentPositionListActivity activity;

  public DepartmentFinishCallback(DepartmentPositionListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onLeftClick() {
    activity.finish();
  }
}
