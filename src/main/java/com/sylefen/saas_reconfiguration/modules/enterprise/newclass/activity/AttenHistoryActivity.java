/*
 * Attendance history screen that pages through records in a RefreshListView. onDataReady() binds
 * the adapter to the shared history list, shows a loading indicator and sends the first request.
 * requestHistory() sends classId, page and PAGE_SIZE to the signed-history URL, and
 * AttenHistoryResponseHandler takes the reply. The static helpers give the separate listener and
 * handler classes access to the page counter, the list, the adapter and the refresh indicators, so
 * they all work on this one state.
 */
package com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity;

import android.content.Context;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.bean.AttenHistoryVo;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;

import app.base.BaseActivity2;
import app.classes.adapter.AttenHistoryAdapter;
import app.enterprise.classlist.listener.AttenHistoryRefreshListener;
import app.enterprise.classlist.listener.AttenHistoryResponseHandler;
import app.enterprise.classlist.listener.AttenHistoryTitleBarListener;
import app.http.callbacks.ApiClient;
import app.http.callbacks.ApiUrls;
import app.http.params.RequestParams;
import app.util.MessageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 签到历史界面: the user's attendance records of one class, 20 a page. Extras: "classId" and
 * "fromType" (1 = back reopens the class detail, 2 = back just closes).
 */
public class AttenHistoryActivity extends BaseActivity2 {

    @BindView(id = R.id.mHeader)
    public V4_HeaderViewDark header;
    @BindView(id = R.id.mListView)
    public RefreshListView listView;

    public AttenHistoryAdapter adapter;
    /**
     * Created once and handed to the adapter, so callers must change this list in place rather
     * than replace it; getHistory() returns this same list.
     */
    public List<AttenHistoryVo> history = new ArrayList<>();
    public String classId;
    public int fromType;
    /**
     * Page number sent with each request. It starts at 1 and changes only through nextPage() and
     * setPage().
     */
    public int page = 1;
    public static final int PAGE_SIZE = 20;

    @Override
    public void setLayout() {
        setContentView(R.layout.act_atten_history);
    }

    @Override
    public void initData() {
        super.initData();
        // classId may arrive as any type, so it is read as an Object and turned into text; a
        // missing extra, or no extras at all, gives an empty string. Example: a long extra 42
        // becomes "42".
        Object id = getIntent().getExtras() == null ? null : getIntent().getExtras().get("classId");
        classId = id == null ? "" : String.valueOf(id);
        // Defaults to 2 when the extra is absent.
        fromType = getIntent().getIntExtra("fromType", 2);
    }

    @Override
    public void onDataReady() {
        super.onDataReady();
        header.setup(getString(R.string.atten_history_activity_001), new AttenHistoryTitleBarListener(this));
        adapter = new AttenHistoryAdapter(this, history);
        listView.setAdapter(adapter);
        listView.setRefreshListener(new AttenHistoryRefreshListener(this));
        // Nothing in this class hides the loading indicator again.
        MessageUtils.showLoading(this);
        requestHistory();
    }

    /**
     * Always requests the current value of page. To load the next page, advance it with nextPage()
     * first; to reload from the top, set it back to 1 with setPage().
     */
    public final void requestHistory() {
        RequestParams params = new RequestParams();
        params.put("classId", classId);
        params.put("page", page);
        params.put("pageSize", PAGE_SIZE);
        ApiClient.get(ApiUrls.getSignedHistoryUrl(), params, new AttenHistoryResponseHandler(this));
    }

    /**
     * Ends both the pull-to-refresh and the load-more indicators, so it can be called after any
     * reply without knowing which one started the request.
     */
    public final void finishRefreshing() {
        listView.finishRefresh();
        listView.finishLoadMore();
    }

    /**
     * Pre-increments, so the returned value is the new page: with page 3 it sets page to 4 and
     * returns 4.
     */
    public static int nextPage(AttenHistoryActivity activity) {
        return ++activity.page;
    }

    public static void setPage(AttenHistoryActivity activity, int page) {
        activity.page = page;
    }

    public static int getPage(AttenHistoryActivity activity) {
        return activity.page;
    }

    public static void triggerRequest(AttenHistoryActivity activity) {
        activity.requestHistory();
    }

    public static void triggerRefresh(AttenHistoryActivity activity) {
        activity.finishRefreshing();
    }

    public static int getFromType(AttenHistoryActivity activity) {
        return activity.fromType;
    }

    public static Context getContext(AttenHistoryActivity activity) {
        return activity;
    }

    public static String getClassId(AttenHistoryActivity activity) {
        return activity.classId;
    }

    public static List<AttenHistoryVo> getHistory(AttenHistoryActivity activity) {
        return activity.history;
    }

    public static RefreshListView getListView(AttenHistoryActivity activity) {
        return activity.listView;
    }

    public static AttenHistoryAdapter getAdapter(AttenHistoryActivity activity) {
        return activity.adapter;
    }

    public static void showMessage(AttenHistoryActivity activity, String message) {
        activity.showToast(message);
    }
}
