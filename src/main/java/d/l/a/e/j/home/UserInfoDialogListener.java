/*
 * Confirm callback of the certify-photo dialog: confirming opens UserInfoActivity with the loaded
 * user info and the flag true, and cancelling does nothing.
 */
package d.l.a.e.j.home;

import app.dialog.ConfirmDialog;
import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.bean.UserInfoVo;
import com.sylefen.saas_reconfiguration.modules.home.activity.HomeActivity;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.UserInfoActivity;

public class UserInfoDialogListener implements ConfirmDialog.ConfirmCallback {
    public final UserInfoCallback parent;
    public final UserInfoVo userInfo;

    public UserInfoDialogListener(UserInfoCallback parent, UserInfoVo userInfoVo) {
        this.parent = parent;
        this.userInfo = userInfoVo;
    }

    @Override
    public void onSure() {
        UserInfoActivity.start(HomeActivity.getViewContext(parent.activity), userInfo, true);
    }

    @Override
    public void onCancel() {
        // Do nothing
    }
}
