/*
 * Applies an event type picked in the horizontal picker as the filter and reloads events from page
 * 1.
 */
package app.project.listener;

import app.ui.widget.HorizontalPicker;

import com.sylefen.saas_reconfiguration.modules.project.activity.ProjectClassActivity;

/**
 * 活动类型选择回调
 */
public class ProjectClassEventTypeSelectListener implements HorizontalPicker.OnItemClickListener {
    public final ProjectClassActivity activity;

    public ProjectClassEventTypeSelectListener(ProjectClassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int index) {
        // The method stops if the index is out of range for the stored event types, or if that
        // type is already selected, so no extra request is made.
        if (index < 0 || index >= ProjectClassActivity.getEventDefines(activity).size() || (ProjectClassActivity.getEventDefineId(activity) == ProjectClassActivity.getEventDefines(activity).get(index).getEventDefineId())) {
            return;
        }

        // The loading indicator appears before the filter changes and the reload starts.
        activity.showLoading();
        ProjectClassActivity.setEventDefineId(activity, ProjectClassActivity.getEventDefines(activity).get(index).getEventDefineId());
        // Paging resets to 1 so the sign-in record callback clears the old records.
        ProjectClassActivity.setPageIndex(activity, 1);
        ProjectClassActivity.invokeLoadEvents(activity);
    }
}
