/*
 * Connects the list's pull-to-refresh and load-more gestures to event loading.
 */
package app.project.listener;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.modules.project.activity.ProjectClassActivity;

/**
 * 下拉刷新回调
 */
public class ProjectClassRefreshListener implements RefreshListView.RefreshListener {
    public final ProjectClassActivity activity;

    public ProjectClassRefreshListener(ProjectClassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.showLoading();
        // A refresh resets to page 1, which makes the record callback clear the list before adding
        // results.
        ProjectClassActivity.setPageIndex(activity, 1);
        ProjectClassActivity.invokeLoadEvents(activity);
    }

    @Override
    public void onLoadMore() {
        // Load-more keeps the current page index, which the record callback raised after the last
        // full page.
        ProjectClassActivity.invokeLoadEvents(activity);
    }
}
