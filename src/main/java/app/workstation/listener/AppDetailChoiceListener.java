/*
 * Handles a choice from the bottom menu on the app detail screen. Position 0 asks for confirmation
 * through a ConfirmDialog whose callback runs the recall, and position 1 opens the annotation
 * directly.
 */
package app.workstation.listener;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.workstation.activity.WorkstationAppDetailActivity;

import app.dialog.BottomMenuDialog;
import app.dialog.ConfirmDialog;

public class AppDetailChoiceListener implements BottomMenuDialog.ItemClickCallback {

    public final WorkstationAppDetailActivity activity;

    public AppDetailChoiceListener(WorkstationAppDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int position) {
        // Any other position does nothing, and the two separate checks can never both match one
        // position.
        if (position == 0) {
            new ConfirmDialog(WorkstationAppDetailActivity.getHeaderContext(activity), activity.getString(R.string.workstation_app_detail_activity_024), new AppDetailConfirmCallback(this)).show();
        }
        if (position == 1) {
            WorkstationAppDetailActivity.showAnnotationStatic(activity);
        }
    }

}
