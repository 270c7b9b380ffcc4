/*
 * Connects pull-to-refresh on SignStatisticsFragment's list to reloading its sign records.
 */
package app.classes.fragment;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;

/**
 * 个人管理 - 个人统计模块 - 签到
 */
public class PersonalRefreshListener implements RefreshListView.RefreshListener {

    public final SignStatisticsFragment fragment;

    public PersonalRefreshListener(SignStatisticsFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onRefresh() {
        SignStatisticsFragment.refreshSignList(fragment);
    }

    /**
     * Left empty, so load-more gestures trigger no request.
     */
    @Override public void onLoadMore() {

    }
}
