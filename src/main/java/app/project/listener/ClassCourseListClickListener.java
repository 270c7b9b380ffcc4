/*
 * Click handler that opens the class's course list, passing the host class-info screen's context
 * and class id, both read through static accessors at the moment of the click rather than captured
 * when the listener is built.
 */
package app.project.listener;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.project.activity.ClassCourseListActivity;
import com.sylefen.saas_reconfiguration.modules.project.activity.ProjectClassInfoActivity;

public class ClassCourseListClickListener implements View.OnClickListener {
    public final ProjectClassInfoActivity activity;

    public ClassCourseListClickListener(ProjectClassInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ClassCourseListActivity.launch(ProjectClassInfoActivity.getCompatContext(this.activity), ProjectClassInfoActivity.getClassId(this.activity));
    }
}
