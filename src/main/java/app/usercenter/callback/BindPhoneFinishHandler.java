/*
 * Header-bar listener for the bind-phone screen: a click on the left header button finishes the
 * activity, and no result is set here.
 */
package app.usercenter.callback;

import app.ui.widget.HeaderBar.HeaderClickListener;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.BingingPhoneActivity;

/**
 * 绑定手机完成处理
 */
public class BindPhoneFinishHandler extends HeaderClickListener {

    private final BingingPhoneActivity activity;

    public BindPhoneFinishHandler(final BingingPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        activity.finish();
    }

}
