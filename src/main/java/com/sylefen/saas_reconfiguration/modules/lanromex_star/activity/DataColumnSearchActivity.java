/*
 * Searches material columns by a typed keyword and lists the matches under a header that shows how
 * many were found. performSearch checks and stores the keyword, passes it to the adapter, resets
 * page to 1 and calls loadResults. The static accessors let the result callback and the refresh
 * and retry listeners read the page, results list and header views, advance the page, and end the
 * refresh state. The results list is handed to the adapter once and is changed in place.
 */
package com.sylefen.saas_reconfiguration.modules.lanromex_star.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.lanromex_star.bean.MaterialColumnVo;

import app.ui.util.CommonUtils;
import app.ui.util.EditorActionHelper;
import app.ui.util.ThemeUtils;
import app.http.callbacks.ApiClient;
import app.base.BaseActivity2;
import app.library.ui.ColumnAdapter;
import app.lanromex.callback.DataColumnSearchRefreshListener;
import app.lanromex.callback.DataColumnSearchResultCallback;
import app.lanromex.callback.DataColumnSearchRetryListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 资料栏目搜索界面
 *
 */
public class DataColumnSearchActivity extends BaseActivity2 {
    @BindView(id = R.id.mEdtKeyword)
    public EditText keywordInput;
    @BindView(id = R.id.mListView)
    public RefreshListView resultList;
    public View resultHeader;
    public TextView resultCountText;
    public ColumnAdapter adapter;
    /**
     * Shared with ColumnAdapter from onDataReady onward.
     */
    public List<MaterialColumnVo> results = new ArrayList<>();
    /**
     * The last submitted search; loadResults always uses this rather than the box's current text,
     * so edits to the box change nothing until the next submit.
     */
    public String keyword;
    /**
     * Page to request next; performSearch sets it back to 1 and nextPage increments it.
     */
    public int page = 1;

    @Override
    public void setLayout() {
        setContentView(R.layout.data_column_search_activity);
    }

    public final void performSearch() {
        // Trimming means input of only spaces counts as empty: the hint is shown and the previous
        // keyword and results stay.
        String input = keywordInput.getText().toString().trim();
        if (TextUtils.isEmpty(input)) {
            showMessage(getString(R.string.scho_search_input_hint));
            return;
        }
        this.keyword = input;
        // The adapter learns the new keyword before the new results are requested.
        adapter.setKeyword(keyword);
        CommonUtils.hideKeyboard(keywordInput);
        showLoading();
        // Each new search starts from the first page whatever page the previous search reached.
        page = 1;
        loadResults();
    }

    /**
     * Ends both the pull-to-refresh and the load-more states and dismisses the dialog, so it can
     * be called whichever of them started the request.
     */
    public final void finishRefresh() {
        dismissProgressDialog();
        resultList.finishRefresh();
        resultList.finishLoadMore();
        resultList.showFooter();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if(v.getId() == R.id.mIvBack){
            finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        CommonUtils.hideKeyboard(keywordInput);
    }

    public final void loadResults() {
        // Page size is fixed at 20 here and the stored keyword and page are sent.
        ApiClient.searchMaterialColumns(keyword, 0, page, 20, new DataColumnSearchResultCallback(this));
    }

    @Override
    public void onDataReady() {
        super.onDataReady();
        findViewById(R.id.mIvBack).setOnClickListener(this);

        EditorActionHelper.setSearchAction(keywordInput, new DataColumnSearchRetryListener(this));
        CommonUtils.watchTextChanges(keywordInput, findView(R.id.mIvClearInput));
        ThemeUtils.applyBackground(findViewById(R.id.mLayoutHeader));

        View headerView = getLayoutInflater().inflate(R.layout.search_result_head, null);
        resultHeader = headerView.findViewById(R.id.mLayoutSearchResult);
        resultCountText = (TextView) headerView.findViewById(R.id.mTvSearchResultSize);
        // Passing false makes the result-count header unselectable; it is added before setAdapter
        // so it is part of the list when the adapter is attached.
        resultList.addHeaderView(headerView, null, false);

        adapter = new ColumnAdapter(context, results);
        resultList.setAdapter(adapter);
        resultList.setEmptyView(7);
        // The list starts with load-more turned off.
        resultList.setLoadMoreAble(false);
        resultList.setRefreshListener(new DataColumnSearchRefreshListener(this));
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, DataColumnSearchActivity.class));
    }

    // ---- accessors used by the helper classes ----

    public static ColumnAdapter getAdapter(DataColumnSearchActivity activity) { return activity.adapter; }
    public static String getKeyword(DataColumnSearchActivity activity) { return activity.keyword; }
    public static int getPage(DataColumnSearchActivity activity) { return activity.page; }
    public static TextView getResultCountText(DataColumnSearchActivity activity) { return activity.resultCountText; }
    public static View getResultHeader(DataColumnSearchActivity activity) { return activity.resultHeader; }
    public static RefreshListView getResultList(DataColumnSearchActivity activity) { return activity.resultList; }
    public static List<MaterialColumnVo> getResults(DataColumnSearchActivity activity) { return activity.results; }
    public static int setPage(DataColumnSearchActivity activity, int v) { return activity.page = v; }
    /**
     * Pre-increments and returns the new page number.
     */
    public static int nextPage(DataColumnSearchActivity activity) { return ++activity.page; }
    public static void finishRefreshFrom(DataColumnSearchActivity activity) { activity.finishRefresh(); }
    public static void reloadResults(DataColumnSearchActivity activity) { activity.loadResults(); }
    public static void search(DataColumnSearchActivity activity) { activity.performSearch(); }
    public static void showMessage(DataColumnSearchActivity activity, String msg) { activity.showMessage(msg); }
}
