/*
 * Closes the read user list screen when its left header button is pressed; the right button keeps
 * the base HeaderClickListener behaviour.
 */
package app.workstation.listener;

import app.ui.widget.HeaderBar;

import com.sylefen.saas_reconfiguration.modules.workstation.activity.ReadUserListActivity;

public class ReadUserListCallback extends HeaderBar.HeaderClickListener {

    public final ReadUserListActivity activity;

    public ReadUserListCallback(ReadUserListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        this.activity.finish();
    }
}
