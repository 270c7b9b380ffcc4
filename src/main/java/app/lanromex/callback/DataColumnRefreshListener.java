/*
 * Reloads the column page from the start on pull-down. The page is set to 1 and the collapse-all
 * flag is set before the loading indicator and the page load run.
 */
package app.lanromex.callback;

import com.sylefen.saas_reconfiguration.modules.base.view.PullToRefreshView;
import com.sylefen.saas_reconfiguration.modules.lanromex_star.activity.DataColumnInfoActivity;

/**
 * === 下拉刷新 ===
 * 重置分页与折叠状态并重新加载整页数据。
 * 触发原因：栏目页下拉刷新。
 */
public class DataColumnRefreshListener implements PullToRefreshView.OnRefreshListener {
    public final DataColumnInfoActivity activity;

    public DataColumnRefreshListener(DataColumnInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshView view) {
        // Page and collapse flag are set first so that loadPageData, called last, sees the reset
        // values.
        DataColumnInfoActivity.setPage(activity, 1);
        DataColumnInfoActivity.setCollapseAll(activity, true);
        activity.showLoading();
        DataColumnInfoActivity.loadPageData(activity);
    }
}
