/*
 * Connects pull-to-refresh and load-more gestures to the activity's paged loading. Refresh shows
 * loading, resets the page index to 1 and reloads, and page 1 is what makes
 * LiveManageListCallback2 clear the list.
 */
package app.live.callback;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView.RefreshListener;
import com.sylefen.saas_reconfiguration.modules.live.activity.LiveManageActivity;

/**
 *
 * 刷新直播管理列表
 *
 */
public class LiveManageRefreshListener implements RefreshListener {

    public final LiveManageActivity activity;

    public LiveManageRefreshListener(LiveManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.showLoading();
        LiveManageActivity.setPageIndex(activity, 1);
        LiveManageActivity.loadLiveList(activity);
    }

    @Override
    public void onLoadMore() {
        // The index is advanced before the request, so loadLiveList asks for the next page.
        LiveManageActivity.increasePageIndex(activity);
        LiveManageActivity.loadLiveList(activity);
    }

}
