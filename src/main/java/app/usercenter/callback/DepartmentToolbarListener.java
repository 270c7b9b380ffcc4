/*
 * Header bar listener for the department screen: a click on the left header button closes the
 * activity, and the other header clicks keep the base class behaviour.
 */
package app.usercenter.callback;

import com.sylefen.saas_reconfiguration.modules.usercenter.activity.DepartmentActivity;

import app.ui.widget.HeaderBar;

public class DepartmentToolbarListener extends HeaderBar.HeaderClickListener {

    public final DepartmentActivity activity;

    public DepartmentToolbarListener(DepartmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        activity.finish();
    }
}
