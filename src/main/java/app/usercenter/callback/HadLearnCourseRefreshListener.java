/*
 * Maps pull-to-refresh and load-more on the learned-course list to record loads in
 * HadLearnCourseActivity.
 */
package app.usercenter.callback;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.HadLearnCourseActivity;

public class HadLearnCourseRefreshListener implements RefreshListView.RefreshListener {

    private final HadLearnCourseActivity activity;

    public HadLearnCourseRefreshListener(HadLearnCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Refresh starts over at page 1, which makes the load callback clear the old records.
        HadLearnCourseActivity.setPageIndex(this.activity, 1);
        HadLearnCourseActivity.callLoadRecords(this.activity);
    }

    @Override
    public void onLoadMore() {
        // There is no increment here because HadLearnCourseLoadCallback already advanced the index
        // after the last full page.
        HadLearnCourseActivity.callLoadRecords(this.activity);
    }

}
