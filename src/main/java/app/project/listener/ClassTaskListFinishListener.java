/*
 * Header bar handler for the class task list screen; tapping the left header button finishes the
 * activity.
 */
package app.project.listener;

import app.ui.widget.HeaderBar;

import com.sylefen.saas_reconfiguration.modules.project.activity.ClassTaskListActivity;

public class ClassTaskListFinishListener extends HeaderBar.HeaderClickListener {
    public final ClassTaskListActivity activity;

    public ClassTaskListFinishListener(ClassTaskListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        this.activity.finish();
    }
}
