/*
 * Shows paged search results for the criteria sent by WorkstationSearchActivity. initData reads
 * the keyword, user list, dates, appsVerInfoId and summaryType from the intent. onDataReady wires
 * the list and turns these criteria into one AppsSearchBodyVo, then requests the first page.
 * requestAppList reuses that body for every page and picks the endpoint by appsVerInfoId. Helper
 * callbacks use the static accessors to move the page counter, fill appList, stop refreshing and
 * show messages.
 */
package com.sylefen.saas_reconfiguration.modules.workstation.activity;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.AppsInfoVo;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.AppsSearchBodyVo;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.UserInfoVo;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;

import app.base.BaseActivity2;
import app.http.callbacks.ApiClient;
import app.workstation.listener.SearchResultCallback;
import app.workstation.listener.SearchResultRefreshListener;
import app.workstation.listener.SearchResultRequestCallback;
import app.workstation.search.SearchResultAdapter;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class WorkstationSearchResultActivity extends BaseActivity2 {
    @BindView(id = R.id.mHeader)
    public V4_HeaderViewDark header;
    @BindView(id = R.id.mListView)
    public RefreshListView   listView;

    /**
     * null means that side of the date range is open, and no begin or end time is put in the
     * request body.
     */
    public DateTime          startTime, endTime;

    public SearchResultAdapter adapter;

    public String              searchStr     = "";
    public List<UserInfoVo>    userList      = new ArrayList<>();

    public long                appsVerInfoId = 0;
    public String              summaryType   = "";

    /**
     * 1-based page counter shared with the helpers through getPage, setPage and the get-and-step
     * accessors. requestAppList always sends its current value.
     */
    public int                 page          = 1;
    public int                 pageSize      = 20;

    public List<AppsInfoVo>    appList       = new ArrayList<>();
    /**
     * Built once in onDataReady and reused for every page. requestAppList reads it, so it must
     * exist before the first request.
     */
    public AppsSearchBodyVo    searchBody;

    @Override
    public void setLayout() {
        setContentView(R.layout.workstation_search_result_activity);
    }

    @Override
    public void initData() {
        super.initData();
        // A missing keyword falls back to the empty string and is not left null.
        searchStr = getIntent().getExtras().getString("searchStr", "");
        // Replaces the default empty list with the one sent by the search screen.
        userList = (List<UserInfoVo>) getIntent().getExtras().getSerializable("userList");
        startTime = (DateTime) getIntent().getExtras().getSerializable("startTime");
        endTime = (DateTime) getIntent().getExtras().getSerializable("endTime");

        appsVerInfoId = getIntent().getLongExtra("appsVerInfoId", 0);
        summaryType = getIntent().getStringExtra("summaryType");
    }

    public final void stopRefreshing() {
        dismissProgressDialog();
        listView.finishRefresh();
        listView.finishLoadMore();
        listView.showFooter();
    }

    public final void requestAppList() {
        SearchResultRequestCallback cb = new SearchResultRequestCallback(this);
        // A positive id restricts the search to that app version and summary type. An id of 0, as
        // when the search screen was opened without extras, uses the general app search.
        if (appsVerInfoId > 0) {
            ApiClient.searchAppSummaryList(page, pageSize, appsVerInfoId, summaryType, searchBody, cb);
        } else {
            ApiClient.searchAppList(page, pageSize, searchBody, cb);
        }
    }

    @Override
    public void onDataReady() {
        super.onDataReady();
        header.setup(getString(R.string.workstation_search_result_activity_001), new SearchResultCallback(this));
        adapter = new SearchResultAdapter(context, appList);
        listView.setAdapter(adapter);
        listView.setEmptyView(7);
        listView.setRefreshListener(new SearchResultRefreshListener(this));

        searchBody = new AppsSearchBodyVo();
        searchBody.setSearch(searchStr);
        searchBody.setSendUserIds(extractUserIds(userList));
        // Only dates that were picked go into the body. Each is written as an eight-digit
        // year-month-day string, so the time of day is dropped.
        if (this.startTime != null) {
            searchBody.setBeginTime(this.startTime.toString("yyyyMMdd"));
        }
        if (this.endTime != null) {
            searchBody.setEndTime(this.endTime.toString("yyyyMMdd"));
        }

        // 请求数据并显示loading框
        showLoading();
        requestAppList();
    }

    public final List<Long> extractUserIds(List<UserInfoVo> srcList) {
        // Builds one id per user, in list order. An empty selection gives an empty id list.
        List<Long> idList = new ArrayList<Long>();
        for (UserInfoVo user : srcList) {
            idList.add(user.getId());
        }
        return idList;
    }

    // Accessors used by this screen's helpers.
    public static SearchResultAdapter getAdapter(WorkstationSearchResultActivity activity) {
        return activity.adapter;
    }

    public static int getAndDecrementPage(WorkstationSearchResultActivity activity) {
        // Post-decrement returns the old value: with page 3 it returns 3 and leaves page at 2.
        return activity.page--;
    }

    public static int getAndIncrementPage(WorkstationSearchResultActivity activity) {
        return activity.page++;
    }

    public static List<AppsInfoVo> getAppList(WorkstationSearchResultActivity activity) {
        return activity.appList;
    }

    public static RefreshListView getListView(WorkstationSearchResultActivity activity) {
        return activity.listView;
    }

    public static int getPage(WorkstationSearchResultActivity activity) {
        return activity.page;
    }

    public static int getPageSize(WorkstationSearchResultActivity activity) {
        return activity.pageSize;
    }

    public static void setPage(WorkstationSearchResultActivity activity, int page) {
        activity.page = page;
    }

    public static void stopRefreshingFor(WorkstationSearchResultActivity activity) {
        activity.stopRefreshing();
    }

    public static void loadAppsFor(WorkstationSearchResultActivity activity) {
        activity.requestAppList();
    }

    public static void showMessage(WorkstationSearchResultActivity activity, String msg) {
        activity.showToast(msg);
    }
}
