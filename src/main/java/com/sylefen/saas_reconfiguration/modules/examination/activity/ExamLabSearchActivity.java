/*
 * Searches exam activities of one type by keyword and shows paged results under a result-count
 * header. onDataReady only sets up the header, the keyboard search action, the clear-input watcher
 * and the list. Nothing loads until performSearch runs with a non-empty trimmed keyword.
 * performSearch stores the keyword, passes it to the adapter, resets pageIndex to 1 and calls
 * loadSearchPage, which sends the keyword, type and pageIndex with a page size of 20 and category
 * 0. Later pages reuse the stored searchContent, so editing the text box alone changes nothing
 * until the next search.
 */
package com.sylefen.saas_reconfiguration.modules.examination.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.examination.bean.ExamActivityBean;

import app.base.BaseActivity2;
import app.http.callbacks.ApiClient;
import app.ui.util.CommonUtils;
import app.ui.util.ThemeUtils;
import app.ui.util.EditorActionHelper;
import app.audio.adapter.ExamLabAdapter;
import app.audio.exam.SearchRefreshListener;
import app.audio.exam.SearchResultCallback;
import app.audio.exam.SearchRetryListener;

import java.util.ArrayList;
import java.util.List;

public class ExamLabSearchActivity extends BaseActivity2 {
    @BindView(id = R.id.mEdtKeyword)
    public EditText mEdtKeyword;
    @BindView(id = R.id.mListView)
    public RefreshListView mListView;

    public List<ExamActivityBean> mList;

    public View mLayoutSearchResult;
    public TextView mTvSearchResultSize;
    public ExamLabAdapter mAdapter;
    private static final int PAGESIZE = 20;
    public int pageIndex = 1;
    /**
     * Set from the "type" extra, defaulting to 1, and passed to both the adapter and every
     * request.
     */
    public int type;

    // 搜索关键字
    public String searchContent;

    @Override
    public void setLayout() {
        setContentView(R.layout.exam_lab_search_activity);
    }

    @Override
    public void onDataReady() {
        super.onDataReady();
        Intent intent = getIntent();
        type = intent.getIntExtra("type", 1);// 页面展示类型

        ThemeUtils.applyBackground(findViewById(R.id.mLayoutHeader));
        // The activity itself is the listener, and onClick finishes it when this view is tapped.
        findViewById(R.id.mIvBack).setOnClickListener(this);// 返回

        // The keyboard's search key is routed to SearchRetryListener.
        EditorActionHelper.setSearchAction(mEdtKeyword, new SearchRetryListener(this));// 软键盘搜索按钮
        CommonUtils.watchTextChanges(mEdtKeyword, findView(R.id.mIvClearInput));

        // ListView添加头部
        View header = getLayoutInflater().inflate(R.layout.search_result_head, null);
        mLayoutSearchResult = header.findViewById(R.id.mLayoutSearchResult);
        mTvSearchResultSize = (TextView)header.findViewById(R.id.mTvSearchResultSize);
        mListView.addHeaderView(header, null, false);
        mList = new ArrayList<>();
        mAdapter = new ExamLabAdapter(context, mList, type);
        mListView.setAdapter(mAdapter);
        mListView.setEmptyView(7);
        mListView.setRefreshListener(new SearchRefreshListener(this));
    }

    // 搜素关键词
    public final void performSearch() {
        String content = mEdtKeyword.getText().toString().trim();
        // Input made only of spaces trims to empty, so it shows a hint and leaves the previous
        // keyword and results untouched.
        if (TextUtils.isEmpty(content)) {
            showToast(getString(R.string.scho_search_input_hint));
            return;
        }

        searchContent = content;
        CommonUtils.hideKeyboard(mEdtKeyword);

        if (mAdapter != null) {
            // The adapter receives the new keyword before any results for it arrive.
            mAdapter.setKeyword(searchContent);
        }

        showLoading();
        // Each new keyword starts again from the first page.
        pageIndex = 1;
        loadSearchPage();
    }

    public final void loadSearchPage() {
        // Category 0 is the same value the lab list sends when no category is chosen.
        ApiClient.getExamActivityList(type, 0L, pageIndex, PAGESIZE, searchContent,
                new SearchResultCallback(this));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.mIvBack:
                finish();
                break;
            default:
                break;
        }
    }

    /** 刷新结束 */
    public final void finishRefresh() {
        dismissProgressDialog();
        mListView.finishRefresh();
        mListView.finishLoadMore();
        mListView.showFooter();
    }

    public static void startActivity(Context context, int type) {
        Intent intent = new Intent(context, ExamLabSearchActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    public static ExamLabAdapter getAdapter(ExamLabSearchActivity activity) {
        return activity.mAdapter;
    }

    public static RefreshListView getListView(ExamLabSearchActivity activity) {
        return activity.mListView;
    }

    public static int getPageIndex(ExamLabSearchActivity activity) {
        return activity.pageIndex;
    }

    public static void setPageIndex(ExamLabSearchActivity activity, int value) {
        activity.pageIndex = value;
    }

    public static String getKeyword(ExamLabSearchActivity activity) {
        return activity.searchContent;
    }

    public static View getResultLayout(ExamLabSearchActivity activity) {
        return activity.mLayoutSearchResult;
    }

    public static TextView getResultCountText(ExamLabSearchActivity activity) {
        return activity.mTvSearchResultSize;
    }

    public static List<ExamActivityBean> getResults(ExamLabSearchActivity activity) {
        return activity.mList;
    }

    /**
     * Returns the current page, then increments it. With pageIndex 1 the call returns 1 and leaves
     * the field at 2.
     */
    public static int nextPageIndex(ExamLabSearchActivity activity) {
        return activity.pageIndex++;
    }

    public static void reloadResults(ExamLabSearchActivity activity) {
        activity.loadSearchPage();
    }

    public static void stopRefresh(ExamLabSearchActivity activity) {
        activity.finishRefresh();
    }

    /**
     * Runs the full performSearch path, including the empty-input check and the reset to page 1.
     */
    public static void triggerSearch(ExamLabSearchActivity activity) {
        activity.performSearch();
    }

    public static void showToast(ExamLabSearchActivity activity, String message) {
        activity.showMessage(message);
    }
}
