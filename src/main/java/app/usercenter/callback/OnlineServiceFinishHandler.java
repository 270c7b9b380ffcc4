/*
 * Header-bar listener for the online service screen; a click on the left header button finishes
 * the activity and does nothing more.
 */
package app.usercenter.callback;

import app.ui.widget.HeaderBar.HeaderClickListener;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.OnlineServiceActivity;

/**
 * 在线客服完成处理
 */
public class OnlineServiceFinishHandler extends HeaderClickListener {

    private final OnlineServiceActivity activity;

    public OnlineServiceFinishHandler(final OnlineServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        activity.finish();
    }

}
