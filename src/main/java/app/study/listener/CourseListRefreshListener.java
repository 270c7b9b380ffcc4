/*
 * Connects the refresh list to the course-list-in-type screen. Load-more requests courses with the
 * current page number. Refresh resets the page number to 1 before requesting, so the list starts
 * over.
 */
package app.study.listener;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.modules.study.activity.CourseListInTypeActivity;

/**
 * Pull-to-refresh bridge for {@link CourseListInTypeActivity}.
 */
public class CourseListRefreshListener implements RefreshListView.RefreshListener
{
    public final CourseListInTypeActivity activity;

    public CourseListRefreshListener(CourseListInTypeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onLoadMore()
    {
        CourseListInTypeActivity.callLoadCourseList(this.activity);
    }

    @Override
    public void onRefresh()
    {
        // The reset must come before the request, or a refresh would fetch whatever page load-more
        // last reached.
        CourseListInTypeActivity.setPageNo(this.activity, 1);
        CourseListInTypeActivity.callLoadCourseList(this.activity);
    }
}
