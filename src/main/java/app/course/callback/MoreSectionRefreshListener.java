/*
 * Drives the section list's pull actions on MoreSectionCourseActivity. Load-more increments the
 * page number and reloads, and refresh sets it back to 1 and reloads. MoreSectionLoadCallback
 * clears the list on page 1 and steps the page back on failure.
 */
package app.course.callback;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.modules.course.activity.MoreSectionCourseActivity;

public class MoreSectionRefreshListener implements RefreshListView.RefreshListener {

    public final MoreSectionCourseActivity activity;

    public MoreSectionRefreshListener(MoreSectionCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // The increment comes before the load so the next page is requested. A failed load
        // decrements it again.
        MoreSectionCourseActivity.getAndIncrementPageNumber(activity);
        MoreSectionCourseActivity.invokeLoadSections(activity);
    }

    @Override
    public void onRefresh() {
        MoreSectionCourseActivity.setPageNumber(activity, 1);
        MoreSectionCourseActivity.invokeLoadSections(activity);
    }

}
