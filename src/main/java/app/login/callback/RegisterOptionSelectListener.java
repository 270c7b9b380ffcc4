/*
 * Bottom-menu callback that looks up the picked education option by index, stores its id and puts
 * its name in the label.
 */
package app.login.callback;

import app.dialog.BottomMenuDialog;
import com.sylefen.saas_reconfiguration.modules.login.activity.RegisterActivity;
import com.sylefen.saas_reconfiguration.modules.login.bean.UserRegisterOptionVo;

/**
 * Keeps the picked education option and shows its name.
 */
public class RegisterOptionSelectListener implements BottomMenuDialog.ItemClickCallback {
  public final RegisterActivity activity;

  public RegisterOptionSelectListener(RegisterActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemSelected(int index) {
    // The index is used directly as a list position, so it must follow the order of the menu built
    // from this list; an index outside the list throws.
    UserRegisterOptionVo option = RegisterActivity.getEducationOptions(activity).get(index);
    RegisterActivity.setEducationId(activity, option.getId());
    RegisterActivity.getEducationLabel(activity).setText(option.getName());
  }
}
