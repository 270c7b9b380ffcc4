/*
 * Shows the user's past evaluation results as a paged expandable list with pull-down refresh and
 * pull-up paging. onDataReady sets the header, attaches the pull listeners and adapter, and calls
 * loadHistory; HistoryCallback receives each reply and invokeHandleHistory is the accessor that
 * passes it to handleHistory. handleHistory merges the page, stops both pull indicators, expands
 * the first groups on the first load only and toggles the empty view.
 */
package com.sylefen.saas_reconfiguration.modules.study.evaluation_new.activity;

import android.view.View;
import android.widget.ExpandableListView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.base.view.PullToRefreshView;
import com.sylefen.saas_reconfiguration.modules.study.evaluation_new.bean.CpSimResultVo;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;

import app.base.BaseActivity2;
import app.evaluation.adapter.EvaluationHistoryAdapter;
import app.study.evaluation.listener.HistoryBackListener;
import app.study.evaluation.listener.HistoryCallback;
import app.study.evaluation.listener.HistoryPullDownListener;
import app.study.evaluation.listener.HistoryPullUpListener;
import app.ui.util.CommonUtils;
import app.ui.util.GsonUtils;
import app.http.callbacks.ApiClient;

import java.util.ArrayList;
import java.util.List;

/**
 * 胜任力历史
 */
public class EvaluationHistoryActivity extends BaseActivity2 {
    @BindView(id = R.id.mNormalHeader)
    public V4_HeaderViewDark header;
    @BindView(id = R.id.mEmptyView)
    public View emptyView;
    @BindView(id = R.id.mPullToRefreshView)
    public PullToRefreshView pullRefreshView;
    @BindView(id = R.id.mExpandableListView)
    public ExpandableListView expandableListView;

    public List<CpSimResultVo> results = new ArrayList<>();
    /**
     * 1-based page; handleHistory clears results when it is 1 and advances it only after a full
     * page.
     */
    public int page = 1;
    public static int pageSize = 20;
    /**
     * Only the first handled reply expands groups, so later refreshes keep whatever the user
     * opened or closed.
     */
    public boolean firstLoad = true;
    public EvaluationHistoryAdapter adapter;

    /**
     * Example with pageSize 20: a first reply of 20 results replaces the list, moves page to 2 and
     * enables the footer pull; a later reply of 3 appends to 23 and disables it, leaving page at
     * 2.
     */
    public final void handleHistory(String source) {
        // 解析数据
        List<CpSimResultVo> moreResults = GsonUtils.fromJsonArray(source, CpSimResultVo[].class);
        // 是否是刷新
        if (page == 1) {
            results.clear();
        }
        if (moreResults.size() >= pageSize) {
            page++;
            pullRefreshView.setEnableFoot(true);
        } else {
            pullRefreshView.setEnableFoot(false);
        }
        results.addAll(moreResults);
        adapter.notifyDataSetChanged();
        // Both completions are called because the same reply can answer either a pull-down or a
        // pull-up.
        pullRefreshView.onHeaderRefreshComplete();
        pullRefreshView.onFooterRefreshComplete();
        // 初次加载时默认展开前面两项分组
        if (firstLoad) {
            firstLoad = false;
            // Each result is one group; one result expands only group 0, two or more expand groups
            // 0 and 1.
            int groupCount = results.size();
            if (groupCount > 0) {
                expandableListView.expandGroup(0);
            }
            if (groupCount > 1) {
                expandableListView.expandGroup(1);
            }
        }
        // The empty view follows the merged list, so it also reappears when a refresh returns
        // nothing.
        CommonUtils.setVisible(emptyView, results.isEmpty());
    }

    @Override
    public void onDataReady() {
        super.onDataReady();
        // 设置标题
        header.initHeader(getString(R.string.evaluation_activity_002),new HistoryBackListener(this));
        pullRefreshView.setOnHeaderRefreshListener(new HistoryPullDownListener(this));
        pullRefreshView.setOnFooterRefreshListener(new HistoryPullUpListener(this));
        adapter = new EvaluationHistoryAdapter(context, results);
        expandableListView.setAdapter(adapter);
        showLoading();
        loadHistory();
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.act_evaluation_history);
    }

    /**
     * 获取历史
     */
    public final void loadHistory() {
        // Requests the current page; handleHistory decides from the reply size whether another
        // page may exist.
        ApiClient.getHistory(page, pageSize, new HistoryCallback(this));
    }

    // Accessors for the listeners and callbacks in app.study.evaluation.listener
    public static void invokeLoadHistory(EvaluationHistoryActivity activity) { activity.loadHistory(); }
    public static void invokeHandleHistory(EvaluationHistoryActivity activity, String source) { activity.handleHistory(source); }
}
