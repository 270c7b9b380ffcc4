/*
 * Pull-to-refresh and load-more handler for the course type list. Both call the activity's item
 * loader; refresh first sets the page number back to 1.
 */
package app.study.listener;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.modules.study.activity.CourseTypeActivity;

public class CourseTypeRefreshListener implements RefreshListView.RefreshListener {
    public final CourseTypeActivity activity;

    public CourseTypeRefreshListener(CourseTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        CourseTypeActivity.setPageNo(this.activity, 1);
        CourseTypeActivity.callLoadItems(this.activity);
    }

    @Override
    public void onLoadMore() {
        // Uses the current page number, which CourseTypeListCallback advances after each full
        // page.
        CourseTypeActivity.callLoadItems(this.activity);
    }
}
