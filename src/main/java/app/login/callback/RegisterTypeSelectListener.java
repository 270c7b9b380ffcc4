/*
 * Bottom-menu callback that turns the picked gender index into a stored code and a matching label.
 */
package app.login.callback;

import app.dialog.BottomMenuDialog;
import com.sylefen.saas_reconfiguration.modules.login.activity.RegisterActivity;
import com.sylefen.manager_dhcx.R;

/**
 * Maps the gender menu index to a code: 0 (the first option) gives 1, any other index gives 2.
 */
public class RegisterTypeSelectListener implements BottomMenuDialog.ItemClickCallback {
  public final RegisterActivity activity;

  public RegisterTypeSelectListener(RegisterActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemSelected(int index) {
    // Example: index 1 gives 2, and so would index 5; only 0 maps to 1.
    int gender = index == 0 ? 1 : 2;
    RegisterActivity.setGenderValue(activity, gender);
    // The label is chosen from the same gender value that was just stored, so the stored code and
    // the text always agree.
    RegisterActivity.getGenderLabel(activity).setText(activity.getString(
        gender == 1 ? R.string.register_activity_005 : R.string.register_activity_006));
  }
}
