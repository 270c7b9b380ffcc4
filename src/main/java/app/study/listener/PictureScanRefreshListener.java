/*
 * Connects the course list's refresh and load-more gestures to the activity's course loader. A
 * refresh first resets the page index to 1, so PictureScanCourseListCallback replaces the list.
 * Load-more keeps the index that callback already advanced.
 */
package app.study.listener;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.modules.study.activity.PictureScanActivity;

/**
 * List refresh listener
 */
public class PictureScanRefreshListener implements RefreshListView.RefreshListener {

    public final PictureScanActivity activity;

    /**
     * Constructor
     *
     * @param activity activity
     */
    public PictureScanRefreshListener(PictureScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        PictureScanActivity.setPageIndex(activity, 1);
        PictureScanActivity.callLoadCourses(activity);
    }

    @Override
    public void onLoadMore() {
        PictureScanActivity.callLoadCourses(activity);
    }
}
