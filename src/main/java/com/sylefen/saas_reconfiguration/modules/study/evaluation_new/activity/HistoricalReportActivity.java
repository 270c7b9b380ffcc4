/*
 * Shows a paged list of past evaluation reports for one competency model, whose id comes from the
 * "cpId" Intent extra in initData. onDataReady sets the header, wires refresh and item-click
 * listeners, and loads the first page with load-more switched off. ReportCallback receives each
 * reply, and the static accessors let the callback and listeners reach the list, adapter and
 * reports, read or reset page, advance it with nextPage and trigger another load or stop the
 * refresh indicators.
 */
package com.sylefen.saas_reconfiguration.modules.study.evaluation_new.activity;

import android.content.Intent;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.study.evaluation_new.bean.CpqHistoryReportVo;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;

import app.base.BaseActivity2;
import app.evaluation.adapter.HistoricalReportAdapter;
import app.study.evaluation.listener.ReportBackListener;
import app.study.evaluation.listener.ReportCallback;
import app.study.evaluation.listener.ReportItemClickListener;
import app.study.evaluation.listener.ReportRefreshListener;
import app.http.callbacks.ApiClient;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史报告
 */
public class HistoricalReportActivity extends BaseActivity2 {
    @BindView(id = R.id.mNormalHeader)
    public V4_HeaderViewDark header;
    @BindView(id = R.id.mListView)
    public RefreshListView listView;
    /**
     * Read in initData; a missing extra gives 0.
     */
    public long cpId;              //胜任力模型id
    public List<CpqHistoryReportVo> reports = new ArrayList<>();
    public HistoricalReportAdapter adapter;
    /**
     * 1-based page sent by loadReports; changed only through setPage and nextPage.
     */
    public int page = 1;// 页码，默认为1

    @Override
    public void onDataReady() {
        // 设置标题
        header.initHeader(getString(R.string.evaluation_detail_activity_004),new ReportBackListener(this));
        listView.setRefreshListener(new ReportRefreshListener(this));
        // Load-more starts off here; this class itself never turns it on.
        listView.setLoadMoreAble(false);
        adapter = new HistoricalReportAdapter(this, reports);
        listView.setAdapter(adapter);
        listView.setEmptyView(3);
        listView.setOnItemClickListener(new ReportItemClickListener(this));
        // Shows loading before the first page request.
        showLoading();
        loadReports();
    }

    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        this.cpId = intent.getLongExtra("cpId", 0L);
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.act_historical_report);
    }

    /**
     * 获取历史测评报告
     */
    public final void loadReports() {
        // The page size is fixed at 20 here rather than read from a field.
        ApiClient.getReports(cpId, page, 20, new ReportCallback(this));
    }

    /**
     * 停止刷新
     */
    public final void stopListRefresh() {
        listView.finishRefresh();
        listView.finishLoadMore();
    }

    // Accessors for the listeners and callbacks in app.study.evaluation.listener
    public static android.content.Context getContext(HistoricalReportActivity activity) { return activity.context; }
    public static RefreshListView getListView(HistoricalReportActivity activity) { return activity.listView; }
    public static HistoricalReportAdapter getAdapter(HistoricalReportActivity activity) { return activity.adapter; }
    public static List<CpqHistoryReportVo> getReports(HistoricalReportActivity activity) { return activity.reports; }
    /**
     * getPage, setPage and nextPage are the only way these helpers move the page that loadReports
     * sends.
     */
    public static int getPage(HistoricalReportActivity activity) { return activity.page; }
    public static void setPage(HistoricalReportActivity activity, int page) { activity.page = page; }
    /** Moves to the next page after a full page came in. */
    public static void nextPage(HistoricalReportActivity activity) { activity.page++; }
    public static void invokeLoadReports(HistoricalReportActivity activity) { activity.loadReports(); }
    public static void invokeStopListRefresh(HistoricalReportActivity activity) { activity.stopListRefresh(); }
}
