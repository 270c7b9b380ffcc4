/*
 * Connects ClassStudyFragment's pull-to-refresh to a new stage-summary request.
 */
package app.classes.fragment;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;

/**
 * 班级管理 - 班级数据统计 - 学习
 */
public class SignRefreshListener2 implements RefreshListView.RefreshListener {

    public final ClassStudyFragment fragment;

    public SignRefreshListener2(ClassStudyFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onRefresh() {
        ClassStudyFragment.refreshData(fragment);
    }

    /**
     * Left empty. The fragment switches load-more off after every reply anyway.
     */
    @Override public void onLoadMore() {

    }
}
