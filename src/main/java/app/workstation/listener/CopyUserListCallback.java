/*
 * Closes the copy user list screen when its left header button is pressed; the right button keeps
 * the base HeaderClickListener behaviour.
 */
package app.workstation.listener;

import app.ui.widget.HeaderBar;

import com.sylefen.saas_reconfiguration.modules.workstation.activity.CopyUserListActivity;

public class CopyUserListCallback extends HeaderBar.HeaderClickListener {

    public final CopyUserListActivity activity;

    public CopyUserListCallback(CopyUserListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        this.activity.finish();
    }
}
