/*
 * Searches the users of a supervision task by keyword, within the year and task passed as intent
 * extras. Nothing loads until performSearch accepts a non-empty keyword. It then stores the
 * keyword, resets to page 1 and calls loadData, which sends the stored keyword, year, task id and
 * page fields. updateEmptyState ends the refresh states and shows the no-data text when users is
 * empty.
 */
package com.sylefen.saas_reconfiguration.modules.supervise.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.view.View;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.supervise.bean.InspectorsTaskUserVo;

import app.http.callbacks.ApiClient;
import app.ui.util.CommonUtils;
import app.ui.util.EditorActionHelper;
import app.ui.util.ThemeUtils;
import app.base.BaseActivity2;
import app.supervise.study.listener.SearchBackClickListener;
import app.supervise.study.listener.SearchRefreshListener;
import app.supervise.study.listener.SearchResultCallback;
import app.supervise.study.listener.SearchRetryListener;
import app.supervise.taskuser.adapter.InspectorTaskUserAdapter;

import java.util.ArrayList;
import java.util.List;

public class SuperviseStudySearchActivity extends BaseActivity2 {
    @BindView(id = R.id.mIvBack)
    public ImageView backImageView;

    @BindView(id = R.id.mEdtKeyword)
    public EditText keywordEdit;

    @BindView(id = R.id.mListView)
    public RefreshListView listView;
    /**
     * -1 when the extra is missing; it is passed unchanged to the search request.
     */
    public long taskId = -1L;

    @BindView(id = R.id.mTvNotData)
    public TextView notDataText;

    public int pageIndex = 1;
    public int pageSize = 20;
    /**
     * Last submitted keyword. loadData uses this field rather than the text box, so editing the
     * box without submitting does not change refresh or paging requests.
     */
    public String searchKeyword = "";
    public InspectorTaskUserAdapter taskUserAdapter;

    public List<InspectorsTaskUserVo> users = new ArrayList<>();
    /**
     * Replaced in initData by the extra. getStringExtra returns null when that extra was not
     * supplied.
     */
    public String yearValue = "";

    // Accessors used by the listener and callback classes
    public static void runPerformSearch(SuperviseStudySearchActivity superviseStudySearchActivity) {
        superviseStudySearchActivity.performSearch();
    }

    public static int getPageIndex(SuperviseStudySearchActivity superviseStudySearchActivity) {
        return superviseStudySearchActivity.pageIndex;
    }

    public static int incrementPageIndex(SuperviseStudySearchActivity superviseStudySearchActivity) {
        return superviseStudySearchActivity.pageIndex++;
    }

    public static int decrementPageIndex(SuperviseStudySearchActivity superviseStudySearchActivity) {
        return superviseStudySearchActivity.pageIndex--;
    }

    public static void runLoadData(SuperviseStudySearchActivity superviseStudySearchActivity) {
        superviseStudySearchActivity.loadData();
    }

    public static List getUsers(SuperviseStudySearchActivity superviseStudySearchActivity) {
        return superviseStudySearchActivity.users;
    }

    public static int getPageSize(SuperviseStudySearchActivity superviseStudySearchActivity) {
        return superviseStudySearchActivity.pageSize;
    }

    public static RefreshListView getListView(SuperviseStudySearchActivity superviseStudySearchActivity) {
        return superviseStudySearchActivity.listView;
    }

    public static InspectorTaskUserAdapter getTaskUserAdapter(SuperviseStudySearchActivity superviseStudySearchActivity) {
        return superviseStudySearchActivity.taskUserAdapter;
    }

    public static void runUpdateEmptyState(SuperviseStudySearchActivity superviseStudySearchActivity) {
        superviseStudySearchActivity.updateEmptyState();
    }

    public static int setPageIndex(SuperviseStudySearchActivity superviseStudySearchActivity, int index) {
        superviseStudySearchActivity.pageIndex = index;
        return index;
    }

    public static void showSearchMessage(SuperviseStudySearchActivity superviseStudySearchActivity, String message) {
        superviseStudySearchActivity.showMessage(message);
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.supervise_study_search_activity);
    }

    @Override
    public void initData() {
        super.initData();
        this.yearValue = getIntent().getStringExtra("yearValue");
        this.taskId = getIntent().getLongExtra("taskId", -1);
    }

    @Override
    public void onDataReady() {
        super.onDataReady();
        this.backImageView.setOnClickListener(new SearchBackClickListener(this));
        EditorActionHelper.setSearchAction(this.keywordEdit, new SearchRetryListener(this));
        CommonUtils.bindClearOnInput(this.keywordEdit, findView(R.id.mIvClearInput));
        ThemeUtils.applyBackground(findViewById(R.id.mLayoutHeader));
        this.taskUserAdapter = new InspectorTaskUserAdapter(this.context, this.users);
        this.taskUserAdapter.setShowTopLine(true);
        this.listView.setAdapter(this.taskUserAdapter);
        // Load-more is switched off here; only pull-to-refresh is wired.
        this.listView.setLoadMoreAble(false);
        this.listView.setRefreshListener(new SearchRefreshListener(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard when the screen leaves the foreground.
        CommonUtils.hideKeyboard(this.keywordEdit);
    }

    /**
     * The -1 argument is passed as is. Keyword, year, task and page all come from fields, so
     * performSearch sets the keyword and page before calling.
     */
    public final void loadData() {
        ApiClient.searchTaskUsers(this.searchKeyword, -1, this.yearValue, this.taskId, this.pageIndex, this.pageSize, new SearchResultCallback(this));
    }

    /**
     * Ends both the refresh and load-more states, then shows the no-data text exactly when users
     * is empty.
     */
    public final void updateEmptyState() {
        dismissProgressDialog();
        this.listView.finishRefresh();
        this.listView.finishLoadMore();
        if (CommonUtils.isCollectionEmpty(this.users)) {
            this.notDataText.setVisibility(View.VISIBLE);
        } else {
            this.notDataText.setVisibility(View.GONE);
        }
    }

    /**
     * Trims the input. An empty or whitespace-only keyword shows the hint message and sends no
     * request. Otherwise page 1 is requested, so after paging to page 3, a new search starts again
     * from 1.
     */
    public final void performSearch() {
        String keyword = this.keywordEdit.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            showMessage(getString(R.string.scho_search_input_hint));
            return;
        }
        CommonUtils.hideKeyboard(this.keywordEdit);
        this.searchKeyword = keyword;
        showLoading();
        this.pageIndex = 1;
        loadData();
    }

    public static void openSearchActivity(Context context, String yearValue, long taskId) {
        Intent intent = new Intent(context, SuperviseStudySearchActivity.class);
        intent.putExtra("yearValue", yearValue);
        intent.putExtra("taskId", taskId);
        context.startActivity(intent);
    }

    // Accessors used by this screen's helpers.
    public static int nextPageIndex(SuperviseStudySearchActivity activity) {
        // These return the new value, unlike incrementPageIndex and decrementPageIndex above,
        // which return the old one.
        return ++activity.pageIndex;
    }

    public static int prevPageIndex(SuperviseStudySearchActivity activity) {
        return --activity.pageIndex;
    }

    public static InspectorTaskUserAdapter getAdapter(SuperviseStudySearchActivity activity) {
        return activity.taskUserAdapter;
    }

    public static RefreshListView getRefreshListView(SuperviseStudySearchActivity activity) {
        return activity.listView;
    }

    public static void loadSearchPage(SuperviseStudySearchActivity activity) {
        activity.loadData();
    }

    public static void updateEmptyState(SuperviseStudySearchActivity activity) {
        activity.updateEmptyState();
    }

    public static void performSearch(SuperviseStudySearchActivity activity) {
        activity.performSearch();
    }

    /**
     * Calls showToast, whereas showSearchMessage calls the instance showMessage.
     */
    public static void showMessage(SuperviseStudySearchActivity activity, String msg) {
        activity.showToast(msg);
    }

    public static void start(Context context, String yearValue, long taskId) {
        openSearchActivity(context, yearValue, taskId);
    }
}
