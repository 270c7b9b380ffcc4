/*
 * Handles header bar clicks for an InformationActivity: the left button closes the activity, and a
 * title tap toggles the activity's header bar.
 */
package app.task.detail;

import app.ui.widget.HeaderBar;

import com.sylefen.saas_reconfiguration.modules.enterprise.activity.InformationActivity;

public class InformationActivityCallback extends HeaderBar.HeaderClickListener {

    public final InformationActivity activity;

    public InformationActivityCallback(InformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        activity.finish();
    }

    @Override
    public void onTitleClick() {
        super.onTitleClick();
        // The header bar is looked up on each tap, and the toggle is skipped if the activity
        // returns none.
        if (InformationActivity.getHeaderBar(activity) != null) {
            InformationActivity.getHeaderBar(activity).toggle();
        }
    }
}
