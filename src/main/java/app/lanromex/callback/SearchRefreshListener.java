/*
 * Drives search paging from list gestures. Pull-down resets the page to 1 and load-more advances
 * it; both then trigger the search. SearchLoadCallback steps the page back if that search fails.
 */
package app.lanromex.callback;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.modules.lanromex_star.activity.SearchDataActivity;

/**
 * === 搜索刷新回调 ===
 * 下拉刷新重置页码并搜索，加载更多翻页搜索。
 * 触发原因：搜索结果列表刷新。
 */
public class SearchRefreshListener implements RefreshListView.RefreshListener {
    public final SearchDataActivity activity;

    public SearchRefreshListener(SearchDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        SearchDataActivity.setPage(activity, 1);
        SearchDataActivity.triggerSearch(activity);
    }

    @Override
    public void onLoadMore() {
        SearchDataActivity.nextPage(activity);
        SearchDataActivity.triggerSearch(activity);
    }
}
