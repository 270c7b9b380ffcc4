/*
 * Handles header bar clicks for an AllTaskActivity: the left button closes the activity, and a
 * title tap toggles the activity's header bar.
 */
package app.task.detail;

import app.ui.widget.HeaderBar;

import com.sylefen.saas_reconfiguration.modules.enterprise.activity.AllTaskActivity;

public class AllTaskActivityCallback extends HeaderBar.HeaderClickListener {

    public final AllTaskActivity activity;

    public AllTaskActivityCallback(AllTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        activity.finish();
    }

    @Override
    public void onTitleClick() {
        super.onTitleClick();
        // The header bar is looked up again on each tap, and the toggle is skipped if the activity
        // returns none.
        if (AllTaskActivity.getHeaderBar(activity) != null) {
            AllTaskActivity.getHeaderBar(activity).toggle();
        }
    }
}
