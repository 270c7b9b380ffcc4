/*
 * Turns a tap on the filtered department or position list into a result for the calling screen.
 * Tapping the option whose id equals the checked id just finishes the screen. Any other option is
 * returned with RESULT_OK and its "name" and "id" extras before the screen finishes.
 */
package app.login.callback;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.sylefen.saas_reconfiguration.modules.login.activity.DepartmentPositionListActivity;
import com.sylefen.saas_reconfiguration.modules.login.bean.UserRegisterOptionVo;

public class DepartmentItemClickListener implements AdapterView.OnItemClickListener {
  public final DepartmentPositionListActivity activity;

  public DepartmentItemClickListener(DepartmentPositionListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // The position indexes the filtered list, not the full list, so the adapter must be showing
    // that same filtered list in the same order.
    UserRegisterOptionVo vo = (UserRegisterOptionVo) DepartmentPositionListActivity.getFilteredOptions(activity).get(position);

    if (vo.getId() == DepartmentPositionListActivity.getCheckedId(activity)) {
      activity.finish();
    } else {
      Intent intent = new Intent();
      intent.putExtra("name", vo.getName());
      intent.putExtra("id", vo.getId());
      activity.setResult(Activity.RESULT_OK, intent);
      activity.finish();
    }
  }
}
