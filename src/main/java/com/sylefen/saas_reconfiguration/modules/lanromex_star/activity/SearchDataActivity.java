/*
 * Searches user library items by keyword, either across sources or within the items of the user
 * passed in, depending on the fromWhere extra. initData picks sourceType from fromWhere and reads
 * userId, and onDataReady chooses the list adapter, turns off refresh and load-more and opens the
 * keyboard. The keyword is not read from the text box here: it is stored through setKeyword, and
 * triggerSearch then runs search. Both search and refreshData end in loadResults, which sends
 * every filter field to getUserLibraries.
 */
package com.sylefen.saas_reconfiguration.modules.lanromex_star.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.lanromex_star.bean.UserLibraryVo;

import app.ui.util.CommonUtils;
import app.ui.util.EditorActionHelper;
import app.ui.util.ThemeUtils;
import app.http.callbacks.ApiClient;
import app.base.BaseActivity2;
import app.base.BaseListAdapter;
import app.util.MessageUtils;
import app.library.ui.SearchResultAdapter;
import app.library.ui.UserLibraryAdapter;
import app.lanromex.callback.SearchActionListener;
import app.lanromex.callback.SearchLoadCallback;
import app.lanromex.callback.SearchRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class SearchDataActivity extends BaseActivity2 {

    @BindView(id = R.id.mEdtKeyword)
    public EditText keywordInput;
    @BindView(id = R.id.lv_data)
    public RefreshListView resultList;
    public BaseListAdapter<UserLibraryVo> adapter;
    public List<UserLibraryVo> results = new ArrayList<>();

    public int page = 1;
    public int pageSize = 20;
    /**
     * -1 when fromWhere is 1 and 1 otherwise, set in initData.
     */
    public int sourceType = -1;
    /**
     * filterId, sortOrder and extraFilter are never changed in this class and go to every request
     * as they are.
     */
    public int filterId = -1;
    /**
     * Starts empty, so search and loadResults show the input hint until setKeyword stores
     * something.
     */
    public String keyword = "";
    /**
     * Replaced in initData by the "userId" extra, which makes it null when that extra is missing.
     */
    public String userId = "";
    public String sortOrder = "new";
    public String extraFilter = "";
    @BindView(click = true, id = R.id.mIvBack)
    public ImageView backButton;
    /**
     * 0 when the extra is absent; only the value 1 changes sourceType and the adapter.
     */
    public int fromWhere;

    @Override
    public void initData() {
        super.initData();

        fromWhere = getIntent().getIntExtra("fromWhere", 0);
        if (fromWhere == 1) {
            sourceType = -1;
        } else {
            sourceType = 1;
        }
        userId = getIntent().getStringExtra("userId");
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.act_search_data);
    }

    /**
     * Pull-to-refresh is turned on only after the first search, since onDataReady starts it off.
     * The current page is kept; refreshData is the path that resets it to 1.
     */
    public final void search() {
        if (TextUtils.isEmpty(keyword)) {
            showMessage(getString(R.string.scho_search_input_hint));
            return;
        }
        MessageUtils.showLoading(context);
        resultList.setRefreshAble(true);
        loadResults();
    }


    public final void loadResults() {
        // Checked again here because refreshData calls this without going through search.
        if (TextUtils.isEmpty(keyword)) {
            showMessage(getString(R.string.scho_search_input_hint));
            return;
        }
        SearchLoadCallback callback = new SearchLoadCallback(this);
        ApiClient.getUserLibraries(page, pageSize, sourceType, filterId, keyword, userId, sortOrder, extraFilter, callback);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.mIvBack:
                finish();
                break;

        }
    }

    public void refreshData() {
        page = 1;
        loadResults();
    }

    @Override
    public void onDataReady() {
        backButton.setOnClickListener(this);
        ThemeUtils.applyBackground(findViewById(R.id.mLayoutHeader));
        CommonUtils.watchTextChanges(keywordInput, findView(R.id.mIvClearInput));
        resultList.setRefreshListener(new SearchRefreshListener(this));
        resultList.setRefreshAble(false);
        resultList.setLoadMoreAble(false);
        // Both adapters are built on the same results list; only fromWhere 1 uses
        // SearchResultAdapter, which also receives the activity.
        if (fromWhere != 1) {
            adapter = new UserLibraryAdapter(context, results);
        } else {
            adapter = new SearchResultAdapter(context, results, this);
        }
        resultList.setAdapter(adapter);
        resultList.setEmptyView(7);

        EditorActionHelper.setSearchAction(keywordInput, new SearchActionListener(this));

        // The keyboard opens as soon as the screen is set up so the user can type at once.
        CommonUtils.showKeyboard(keywordInput);
    }

    // ---- accessors used by the helper classes ----

    public static BaseListAdapter<UserLibraryVo> getAdapter(SearchDataActivity activity) { return activity.adapter; }
    public static EditText getKeywordInput(SearchDataActivity activity) { return activity.keywordInput; }
    public static int getPage(SearchDataActivity activity) { return activity.page; }
    public static int getPageSize(SearchDataActivity activity) { return activity.pageSize; }
    public static RefreshListView getResultList(SearchDataActivity activity) { return activity.resultList; }
    public static List<UserLibraryVo> getResults(SearchDataActivity activity) { return activity.results; }
    public static int setPage(SearchDataActivity activity, int v) { return activity.page = v; }
    /**
     * nextPage and prevPage change page first and return the new value.
     */
    public static int nextPage(SearchDataActivity activity) { return ++activity.page; }
    public static int prevPage(SearchDataActivity activity) { return --activity.page; }

    // ---- accessors used by the helper classes ----

    public static String setKeyword(SearchDataActivity activity, String v) { return activity.keyword = v; }
    public static void showMessage(SearchDataActivity activity, String msg) { activity.showMessage(msg); }
    public static void triggerSearch(SearchDataActivity activity) { activity.search(); }
}
