/*
 * Routes the header bar's left click to the score activity's own back handling instead of
 * finishing the activity directly.
 */
package app.workstation.listener;

import app.ui.widget.HeaderBar;

import com.sylefen.saas_reconfiguration.modules.workstation.activity.WorkScoreActivity;

public class WorkScoreFinishCallback extends HeaderBar.HeaderClickListener {

    public final WorkScoreActivity activity;

    public WorkScoreFinishCallback(WorkScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        WorkScoreActivity.goBack(activity);
    }

}
