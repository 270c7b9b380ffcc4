/*
 * Forwards the column page's pull-up load-more gesture to the activity's page loader without
 * touching the page number. DataColumnRefreshListener uses the same loader after setting the page
 * to 1.
 */
package app.lanromex.callback;

import com.sylefen.saas_reconfiguration.modules.base.view.PullToRefreshView;
import com.sylefen.saas_reconfiguration.modules.lanromex_star.activity.DataColumnInfoActivity;

/**
 * === 上拉加载更多 ===
 * 触发原因：栏目页上拉加载。
 */
public class DataColumnLoadMoreListener implements PullToRefreshView.OnLoadMoreListener {
    public final DataColumnInfoActivity activity;

    public DataColumnLoadMoreListener(DataColumnInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(PullToRefreshView view) {
        DataColumnInfoActivity.loadPageData(activity);
    }
}
