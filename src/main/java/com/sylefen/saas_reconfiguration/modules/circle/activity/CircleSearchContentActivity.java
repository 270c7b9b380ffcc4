/*
 * Searches discussion subjects inside one group by a typed keyword and lists the results page by
 * page. start packs the group id and a search type into the intent, initData reads them back, and
 * onDataReady builds the list, its result header and the listeners. search checks the input,
 * resets paging and calls loadPage, which picks one of two ApiClient endpoints by searchType and
 * passes a SearchLoadCallback bound to this activity. The public static accessors expose fields
 * and step methods to any holder of an activity reference, so the paging state in pageIndex is
 * shared with those callers.
 */
package com.sylefen.saas_reconfiguration.modules.circle.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.circle.bean.DiscussSubject2MiniVo;

import app.ui.util.CommonUtils;
import app.ui.util.EditorActionHelper;
import app.ui.util.ThemeUtils;
import app.http.callbacks.ApiClient;
import app.base.BaseActivity2;
import app.circle.adapter.DiscussAdapter;
import app.circle.callback.CircleSearchRefreshListener;
import app.circle.callback.SearchBackListener;
import app.circle.callback.SearchFocusRunnable;
import app.circle.callback.SearchLoadCallback;

import java.util.ArrayList;
import java.util.List;

public class CircleSearchContentActivity extends BaseActivity2 {

    @BindView(id = R.id.mListView)
    public RefreshListView listView;

    /**
     * Page that loadPage requests; it starts at 1, search puts it back to 1, and the static
     * helpers let outside callers move it.
     */
    public int pageIndex = 1;
    public int pageSize = 20;
    /**
     * Defaults to "0", but initData overwrites it with the intent extra, which start always puts.
     */
    public String groupId = "0";
    /**
     * Read in initData; 1010 routes loadPage to searchSubjectsByType, and any other value routes
     * it to searchSubjects.
     */
    public int searchType;
    /**
     * Last accepted search text; it stays null until search accepts an input, and loadPage sends
     * whatever it holds.
     */
    public String keyword;
    public DiscussAdapter adapter;
    /**
     * Backing list handed to the adapter, so results must be written into this same instance for
     * the list to show them.
     */
    public List<DiscussSubject2MiniVo> subjects = new ArrayList<>();

    @BindView(id = R.id.mEdtKeyword)
    public EditText keywordInput;
    public View resultLayout;
    public TextView resultSizeText;

    public static void start(Context context, String groupId, int searchType) {
        Intent intent = new Intent(context, CircleSearchContentActivity.class);
        intent.putExtra("groupId", groupId);
        intent.putExtra("searchType", searchType);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        super.initData();
        groupId = getIntent().getStringExtra("groupId");
        // A missing extra gives 1001, which is not 1010, so loadPage then uses searchSubjects.
        searchType = getIntent().getIntExtra("searchType", 1001);
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.circle_search_content_activity);
    }

    @Override
    public void onDataReady() {
        super.onDataReady();
        View headView = getLayoutInflater().inflate(R.layout.search_result_head, null);
        resultLayout = headView.findViewById(R.id.mLayoutSearchResult);
        resultSizeText = (TextView) headView.findViewById(R.id.mTvSearchResultSize);

        // The head view carries the result area and the count text looked up just above, and it is
        // added before setAdapter is called below.
        listView.addHeaderView(headView, null, false);
        listView.setEmptyView(7);
        findViewById(R.id.mIvBack).setOnClickListener(this);
        EditorActionHelper.setSearchAction(keywordInput, new SearchBackListener(this));
        CommonUtils.bindClearOnInput(keywordInput, findView(R.id.mIvClearInput));
        ThemeUtils.applyBackground(findViewById(R.id.mLayoutHeader));

        adapter = new DiscussAdapter(context, subjects);
        listView.setAdapter(adapter);
        listView.setRefreshListener(new CircleSearchRefreshListener(this));
        // The runnable is posted to run 300 ms later on the input's view, after all the setup
        // above has run.
        keywordInput.postDelayed(new SearchFocusRunnable(this), 300L);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.mIvBack) {
            finish();
        }
    }

    /**
     * 触发搜索
     */
    public final void search() {
        // Trimmed, so input of only spaces counts as empty and is rejected below with a hint
        // message and no request.
        String key = keywordInput.getText().toString().trim();
        if (TextUtils.isEmpty(key)) {
            showMessage(getString(R.string.scho_search_input_hint));
            return;
        }

        keyword = key;
        CommonUtils.hideKeyboard(keywordInput);
        // The adapter gets the new keyword and releases any audio before the old results are
        // replaced.
        if (adapter != null) {
            adapter.setKeyword(keyword);
            adapter.releaseAudio();
        }
        showLoading();
        // A new search always restarts at the first page; loadPage reads pageIndex, so it must be
        // set before the call.
        pageIndex = 1;
        loadPage();
    }

    /**
     * 刷新列表
     */
    public final void loadPage() {
        SearchLoadCallback callback = new SearchLoadCallback(this);
        // Both calls take the same group, keyword and paging values, and only the endpoint
        // differs.
        if (searchType == 1010) {
            ApiClient.searchSubjectsByType(groupId, keyword, pageIndex, pageSize, callback);
        }
        else {
            ApiClient.searchSubjects(groupId, keyword, pageIndex, pageSize, callback);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        CommonUtils.hideKeyboard(keywordInput);
        if (adapter != null) {
            adapter.pauseAudio();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            adapter.releaseAudio();
        }
    }

    /**
     * Closes the progress dialog, ends both the pull-refresh and load-more states, then shows the
     * list footer.
     */
    public final void finishLoading() {
        dismissProgressDialog();
        listView.finishRefresh();
        listView.finishLoadMore();
        listView.showFooter();
    }

    public static DiscussAdapter getAdapter(CircleSearchContentActivity activity) {
        return activity.adapter;
    }

    public static String getKeyword(CircleSearchContentActivity activity) {
        return activity.keyword;
    }

    public static EditText getKeywordInput(CircleSearchContentActivity activity) {
        return activity.keywordInput;
    }

    public static RefreshListView getListView(CircleSearchContentActivity activity) {
        return activity.listView;
    }

    public static int getPageIndex(CircleSearchContentActivity activity) {
        return activity.pageIndex;
    }

    public static int getPageSize(CircleSearchContentActivity activity) {
        return activity.pageSize;
    }

    public static View getResultLayout(CircleSearchContentActivity activity) {
        return activity.resultLayout;
    }

    public static TextView getResultSizeText(CircleSearchContentActivity activity) {
        return activity.resultSizeText;
    }

    public static List<DiscussSubject2MiniVo> getSubjects(CircleSearchContentActivity activity) {
        return activity.subjects;
    }

    public static void setPageIndex(CircleSearchContentActivity activity, int value) {
        activity.pageIndex = value;
    }

    /**
     * Post-increment returns the old value: with pageIndex 1 it returns 1 and leaves 2 in the
     * field.
     */
    public static int nextPageIndex(CircleSearchContentActivity activity) {
        return activity.pageIndex++;
    }

    /**
     * Post-decrement: with pageIndex 3 it returns 3 and leaves 2 in the field.
     */
    public static int previousPageIndex(CircleSearchContentActivity activity) {
        return activity.pageIndex--;
    }

    public static void triggerFinishLoading(CircleSearchContentActivity activity) {
        activity.finishLoading();
    }

    public static void triggerLoadPage(CircleSearchContentActivity activity) {
        activity.loadPage();
    }

    public static void showMessage(CircleSearchContentActivity activity, String message) {
        app.util.MessageUtils.showToast(message);
    }

    public static void triggerSearch(CircleSearchContentActivity activity) {
        activity.search();
    }
}
