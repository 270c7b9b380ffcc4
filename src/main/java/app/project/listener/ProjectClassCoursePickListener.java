/*
 * Applies a course picked in the bottom dialog as the event filter. Row 0 clears the filter, and
 * rows from 1 onward map to the stored course list shifted by one. A real change resets paging to
 * page 1 and reloads events.
 */
package app.project.listener;

import app.dialog.BottomSelectDialog;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.project.activity.ProjectClassActivity;

/**
 * 课程列表点击回调
 */
public class ProjectClassCoursePickListener implements BottomSelectDialog.ItemSelectCallback {
    public final ProjectClassActivity activity;

    public ProjectClassCoursePickListener(ProjectClassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int index) {
        // Row 0 clears the filter by setting the course id to -1. It reloads only if a course was
        // selected, so picking it again does nothing.
        if (index == 0) {
            if (ProjectClassActivity.getCourseId(activity) != -1) {
                ProjectClassActivity.setCourseId(activity, -1);
                ProjectClassActivity.setPageIndex(activity, 1);
                activity.showLoading();
                ProjectClassActivity.invokeLoadEvents(activity);
                ProjectClassActivity.getCourseNameText(activity).setText(activity.getString(R.string.project_class_activity_002));
            }
            return;
        }
        // Dialog rows are one ahead of the list: row 3 maps to getCourses().get(2).
        index = index - 1;
        // The method stops without a reload if the course list is null, if the index is past its
        // end, or if the course is already selected.
        if (ProjectClassActivity.getCourses(activity) == null
                || index >= ProjectClassActivity.getCourses(activity).size()
                || ProjectClassActivity.getCourseId(activity) == ProjectClassActivity.getCourses(activity).get(index).getCourseId()) {
            return;
        }

        ProjectClassActivity.setCourseId(activity, ProjectClassActivity.getCourses(activity).get(index).getCourseId());
        // The page goes back to 1 so the new filter's results replace the list rather than being
        // appended to it.
        ProjectClassActivity.setPageIndex(activity, 1);
        activity.showLoading();
        ProjectClassActivity.invokeLoadEvents(activity);
        ProjectClassActivity.getCourseNameText(activity).setText(ProjectClassActivity.getCourses(activity).get(index).getName());
    }
}
