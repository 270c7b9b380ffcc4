/*
 * Turns list gestures on the notification screen into notice requests. Load-more increments the
 * page counter and requests that page. Refresh sets the page to 1 and requests again, which makes
 * the success callback clear the old notices.
 */
package app.project.listener;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.modules.project.activity.ClassNotificationActivity;

public class ClassNotificationRefreshListener implements RefreshListView.RefreshListener {
    public final ClassNotificationActivity activity;

    public ClassNotificationRefreshListener(ClassNotificationActivity act) {
        activity = act;
    }

    @Override
    public void onLoadMore() {
        ClassNotificationActivity.getPageAndIncrement(activity);
        ClassNotificationActivity.requestNoticesFor(activity);
    }

    @Override
    public void onRefresh() {
        ClassNotificationActivity.setPage(activity, 1);
        ClassNotificationActivity.requestNoticesFor(activity);
    }

}
