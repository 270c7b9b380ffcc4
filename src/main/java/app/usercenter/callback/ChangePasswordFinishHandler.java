/*
 * Header-bar listener for the change-password screen; pressing the left header button finishes the
 * activity without sending any request.
 */
package app.usercenter.callback;

import app.ui.widget.HeaderBar.HeaderClickListener;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.ChangePasswordActivity;

/**
 * 修改密码完成处理
 */
public class ChangePasswordFinishHandler extends HeaderClickListener {

    private final ChangePasswordActivity activity;

    public ChangePasswordFinishHandler(final ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        activity.finish();
    }

}
