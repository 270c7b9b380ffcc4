/*
 * Connects the list's pull-to-refresh and load-more gestures to paged reloads of
 * SuperviseStudyTaskFragment.
 */
package app.supervise.taskuser.list;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;

/**
 * 督导任务列表刷新监听器
 */
public class SuperviseTaskRefreshListener implements RefreshListView.RefreshListener {

    private final SuperviseStudyTaskFragment fragment;

    public SuperviseTaskRefreshListener(SuperviseStudyTaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // Refresh restarts at page 1, which also makes the callback clear the old rows.
        fragment.pageIndex = 1;
        fragment.showProgressDialog();
        fragment.loadUserTasks();
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request, and the callback steps it back if the request
        // fails.
        fragment.pageIndex++;
        fragment.loadUserTasks();
    }

}
