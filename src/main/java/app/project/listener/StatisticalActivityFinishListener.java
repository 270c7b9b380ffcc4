/*
 * Header bar handler for the class statistics screen; the left header button finishes the
 * activity, and other header callbacks keep the base class behaviour.
 */
package app.project.listener;

import app.ui.widget.HeaderBar;

import com.sylefen.saas_reconfiguration.modules.project.activity.ClassStatisticalActivity;

public class StatisticalActivityFinishListener extends HeaderBar.HeaderClickListener {
    public final ClassStatisticalActivity activity;

    public StatisticalActivityFinishListener(ClassStatisticalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        this.activity.finish();
    }
}
