/*
 * Header bar handler for the class statistics list screen; the left header button finishes the
 * activity, and other header callbacks keep the base class behaviour.
 */
package app.project.listener;

import app.ui.widget.HeaderBar;

import com.sylefen.saas_reconfiguration.modules.project.activity.ClassStatisticalListActivity;

public class StatisticalListFinishListener extends HeaderBar.HeaderClickListener {
    public final ClassStatisticalListActivity activity;

    public StatisticalListFinishListener(ClassStatisticalListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        this.activity.finish();
    }
}
