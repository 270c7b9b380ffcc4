/*
 * Closes the refuse reason screen when its left header button is pressed; the right button keeps
 * the base HeaderClickListener behaviour.
 */
package app.workstation.listener;

import app.ui.widget.HeaderBar;

import com.sylefen.saas_reconfiguration.modules.workstation.activity.RefuseReasonActivity;

public class RefuseReasonCallback extends HeaderBar.HeaderClickListener {

    public final RefuseReasonActivity activity;

    public RefuseReasonCallback(RefuseReasonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        this.activity.finish();
    }
}
