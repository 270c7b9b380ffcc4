/*
 * Shows a paged list of app summary entries for one appsVerInfoId and summaryType, opened through
 * start(). initData reads both values from the launching intent, and onDataReady checks the id
 * before doing anything else. It then wires the header, an adapter over appList and a refresh
 * listener, and requests the first page. The callback and listener objects are given this
 * activity, and the static accessors at the bottom let them read and change the shared page
 * counter, the list, the adapter and the list view. stopRefreshing resets the list view's loading
 * states after a request.
 */
package com.sylefen.saas_reconfiguration.modules.workstation.activity;

import android.content.Context;
import android.content.Intent;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.AppsInfoVo;

import app.base.BaseActivity2;
import app.http.callbacks.ApiClient;
import app.ui.widget.HeaderBar;
import app.workstation.listener.AppSummaryDataCallback;
import app.workstation.listener.AppSummaryRefreshListener;
import app.workstation.listener.WorkstationAppSummaryCallback;
import app.workstation.search.SearchResultAdapter;

import java.util.ArrayList;
import java.util.List;

public class WorkstationAppSummaryActivity extends BaseActivity2 {
    @BindView(id = R.id.mHeader)
    public HeaderBar         header;
    @BindView(id = R.id.mListView)
    public RefreshListView   listView;
    public SearchResultAdapter adapter;

    /**
     * Stays 0 when the intent has no extra, and onDataReady rejects any value below 1, so the
     * screen closes instead of requesting data.
     */
    public long              appsVerInfoId = 0;
    public String            summaryType;

    /**
     * Page number sent with each request, starting at 1. Helpers move it through
     * getAndIncrementPage and setPage, so its value at request time decides which page is fetched.
     */
    public int               page          = 1;
    public int               pageSize      = 20;

    /**
     * This same list instance is passed to the adapter in onDataReady, so code reaching it through
     * getAppList changes what the adapter was given.
     */
    public List<AppsInfoVo>  appList       = new ArrayList<>();

    @Override
    public void setLayout() {
        setContentView(R.layout.workstation_app_summary_activity);
    }

    @Override
    public void initData() {
        super.initData();
        appsVerInfoId = getIntent().getLongExtra("appsVerInfoId", 0);
        summaryType = getIntent().getStringExtra("summaryType");
    }

    public final void requestAppList() {
        // Sends the current page, pageSize, id and type. The AppSummaryDataCallback, which holds
        // this activity, receives the response.
        ApiClient.getAppSummaryList(page, pageSize, appsVerInfoId, summaryType, new AppSummaryDataCallback(this));
    }

    public final void stopRefreshing() {
        // Ends the progress dialog and both the pull-to-refresh and load-more states. This lets
        // one call reset the list whichever gesture started the request.
        dismissProgressDialog();
        listView.finishRefresh();
        listView.finishLoadMore();
        listView.showFooter();
    }

    @Override
    public void onDataReady() {
        super.onDataReady();
        // The id must be at least 1: 0 from a missing extra, or a negative value, shows an error
        // and finishes before any view setup or request.
        if (appsVerInfoId < 1) {
            showMessage(getString(R.string.scho_data_error));
            finish();
            return;
        }
        header.setupWithRightImage(getString(R.string.workstation_history_activity_001),
                R.drawable.v4_pic_theme_icon_search, new WorkstationAppSummaryCallback(this));

        adapter = new SearchResultAdapter(context, appList);
        listView.setAdapter(adapter);
        listView.setEmptyView(3);
        // The load-more gesture is switched off during setup.
        listView.setLoadMoreAble(false);
        listView.setRefreshListener(new AppSummaryRefreshListener(this));

        // The loading indicator is shown before the first request is sent.
        showLoading();
        requestAppList();

    }

    public static void start(Context context, long appsVerInfoId, String summaryType) {
        // The extra keys must match the ones initData reads, or the screen opens with id 0 and
        // closes at once.
        Intent i = new Intent(context, WorkstationAppSummaryActivity.class);
        i.putExtra("appsVerInfoId", appsVerInfoId);
        i.putExtra("summaryType", summaryType);
        context.startActivity(i);
    }

    // Accessors used by this screen's helpers.
    public static SearchResultAdapter getAdapter(WorkstationAppSummaryActivity activity) {
        return activity.adapter;
    }

    public static int getAndIncrementPage(WorkstationAppSummaryActivity activity) {
        // Post-increment returns the old value: with page 1 it returns 1 and leaves page at 2.
        return activity.page++;
    }

    public static List<AppsInfoVo> getAppList(WorkstationAppSummaryActivity activity) {
        return activity.appList;
    }

    public static long getAppsVerInfoId(WorkstationAppSummaryActivity activity) {
        return activity.appsVerInfoId;
    }

    public static WorkstationAppSummaryActivity getContext(WorkstationAppSummaryActivity activity) {
        // Returns the activity itself, for helpers that need it as a context.
        return activity;
    }

    public static RefreshListView getListView(WorkstationAppSummaryActivity activity) {
        return activity.listView;
    }

    public static int getPage(WorkstationAppSummaryActivity activity) {
        return activity.page;
    }

    public static int getPageSize(WorkstationAppSummaryActivity activity) {
        return activity.pageSize;
    }

    public static String getSummaryType(WorkstationAppSummaryActivity activity) {
        return activity.summaryType;
    }

    public static void setPage(WorkstationAppSummaryActivity activity, int page) {
        activity.page = page;
    }

    public static void stopRefreshingOf(WorkstationAppSummaryActivity activity) {
        activity.stopRefreshing();
    }

    public static void reloadAppsFor(WorkstationAppSummaryActivity activity) {
        activity.requestAppList();
    }

    public static void showMessage(WorkstationAppSummaryActivity activity, String msg) {
        activity.showToast(msg);
    }
}
