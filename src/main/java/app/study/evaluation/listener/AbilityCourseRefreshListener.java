/*
 * Connects the course list's pull-to-refresh and load-more gestures to the activity's course item
 * loader. Load-more reuses the current page value, while refresh first resets the page to 1 so the
 * first page is fetched again.
 */
package app.study.evaluation.listener;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.modules.study.evaluation_new.activity.AbilityCourseActivity;

/**
 * 刷新事件监听
 */

public class AbilityCourseRefreshListener implements RefreshListView.RefreshListener {

    public final AbilityCourseActivity activity;

    public AbilityCourseRefreshListener(AbilityCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        AbilityCourseActivity.invokeLoadCourseItems(activity);
    }

    @Override
    public void onRefresh() {
        AbilityCourseActivity.setPage(activity, 1);
        AbilityCourseActivity.invokeLoadCourseItems(activity);
    }
}
