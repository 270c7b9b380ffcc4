/*
 * Handles the class screen's header bar: the left button closes the screen and the right button
 * opens the statistics list for this class.
 */
package app.project.listener;

import app.ui.widget.HeaderBar;

import com.sylefen.saas_reconfiguration.modules.project.activity.ClassStatisticalListActivity;
import com.sylefen.saas_reconfiguration.modules.project.activity.ProjectClassActivity;

/**
 * 顶栏点击回调
 */
public class ProjectClassStatisticsCallback extends HeaderBar.HeaderClickListener {
    public final ProjectClassActivity activity;

    public ProjectClassStatisticsCallback(ProjectClassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        activity.finish();
    }

    @Override
    public void onRightClick() {
        // The superclass handler runs first.
        super.onRightClick();
        // The statistics screen receives the class id from the activity, so it shows that class's
        // data.
        ClassStatisticalListActivity.start(ProjectClassActivity.contextForNotice(activity), ProjectClassActivity.getClassId(activity));
    }
}
