/*
 * Connects pull-to-refresh and load-more on the search result list to
 * SearchTeacherActivity.loadResults. A refresh first sets the activity's page back to 1.
 */
package app.valdetia.listener;

import android.text.TextUtils;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.modules.valdetia.activity.SearchTeacherActivity;

/**
 * 下拉刷新、上拉加载更多
 */
public class SearchTeacherRefreshListener implements RefreshListView.RefreshListener {

    public final SearchTeacherActivity activity;

    public SearchTeacherRefreshListener(SearchTeacherActivity activity) {
        this.activity = activity;
    }

    /**
     * 当列表滚动到底部时触发加载更多的回调。
     */
    @Override
    public void onLoadMore() {
        // The page is not reset here, so the request uses the page value the activity holds, which
        // the data callback advances after each full page.
        activity.loadResults();
    }

    /**
     * 下拉刷新监听器的实现。如果关键词为空，则停止刷新；
     * 否则，重置页码并从第一页加载结果。
     */
    @Override
    public void onRefresh() {
        // TextUtils.isEmpty is true for both null and "", so with no keyword the refresh indicator
        // is closed and no request is made.
        if (TextUtils.isEmpty(SearchTeacherActivity.getKeyword(activity))) {
            SearchTeacherActivity.getResultList(activity).finishRefresh();
        } else {
            SearchTeacherActivity.setPage(activity,1);
            activity.loadResults();
        }
    }
}
