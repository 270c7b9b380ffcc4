/*
 * Drives the comment list's pull actions on CourseInfoActivity. Load-more advances the page index
 * and requests again through reportTaskItem. Refresh resets to page 1 and resubmits the current
 * grade before the request.
 */
package app.course.callback;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.modules.course.activity.CourseInfoActivity;

public class CourseInfoRefreshListener implements RefreshListView.RefreshListener {

    public final CourseInfoActivity activity;

    public CourseInfoRefreshListener(CourseInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request, so reportTaskItem fetches the next page.
        CourseInfoActivity.nextPageIndex(activity);
        CourseInfoActivity.reportTaskItem(activity);
    }

    @Override
    public void onRefresh() {
        // The page is reset to 1 first, so that CourseInfoLoadCallback clears the list when the
        // reply arrives.
        CourseInfoActivity.setPageIndex(activity, 1);
        CourseInfoActivity.submitGrade(activity, CourseInfoActivity.getGradeValue(activity));
        CourseInfoActivity.reportTaskItem(activity);
    }
}
