/*
 * Searches one section of the user's favourites, chosen by the "pageKey" extra. "A" searches
 * courses, "B" libraries, "C" discussions and "D" topics. onDataReady builds the list and adapter
 * for that section, or finishes for any other key. The keyboard search action reaches
 * performSearch through CollectionSearchBackHandler and triggerSearch. performSearch stores the
 * keyword, resets the page to 1 and calls dispatchSearch, which sends the section's request with
 * page size 20. Callbacks get this activity and use the static accessors for the lists, adapter,
 * list view, result header and page counter, ending with refreshList. Only the list that matches
 * pageKey is created; the others stay null.
 */
package com.sylefen.saas_reconfiguration.modules.usercenter.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.circle.bean.DiscussSubject2MiniVo;
import com.sylefen.saas_reconfiguration.modules.lanromex_star.bean.UserLibraryVo;
import com.sylefen.saas_reconfiguration.modules.study.bean.CourseItemBean;

import app.base.BaseActivity2;
import app.circle.adapter.DiscussAdapter;
import app.library.ui.UserLibraryAdapter;
import app.course.adapter.CourseListAdapter;
import app.usercenter.callback.CollectionCourseCallback;
import app.usercenter.callback.CollectionDiscussCallback;
import app.usercenter.callback.CollectionLibraryCallback;
import app.usercenter.callback.CollectionSearchBackHandler;
import app.usercenter.callback.CollectionSearchRefreshListener;
import app.usercenter.callback.CollectionSearchCallback;
import app.ui.util.CommonUtils;
import app.ui.util.EditorActionHelper;
import app.ui.util.ThemeUtils;
import app.http.callbacks.ApiClient;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 收藏夹----搜索
 */
public class CollectionSearchActivity extends BaseActivity2 {

    @BindView(id = R.id.mEdtKeyword)
    public EditText keywordInput;

    @BindView(id = R.id.mListView)
    public RefreshListView listView;

    /**
     * Null until performSearch accepts a first non-empty input.
     */
    public String keyword;
    public String pageKey;

    /**
     * Page to request next. It is reset to 1 for each new search. getAndIncrementPageNo returns
     * the current value and then advances it, so 1 is returned and the field becomes 2.
     */
    public int pageNo = 1;

    /**
     * Its type follows pageKey. "C" and "D" both use DiscussAdapter, each over its own list.
     */
    public BaseAdapter adapter;

    public List<DiscussSubject2MiniVo> subjectList;
    public List<UserLibraryVo> userLibraryList;
    // A
    public ArrayList<CourseItemBean> courseItemList;
    public List<DiscussSubject2MiniVo> subjectListD;

    @Override
    public void onDataReady() {
        super.onDataReady();

        Intent intent = getIntent();
        pageKey = intent.getStringExtra("pageKey");

        findViewById(R.id.mIvBack).setOnClickListener(this);
        EditorActionHelper.setSearchAction(keywordInput, new CollectionSearchBackHandler(this));
        // 动态绑定清除图标
        CommonUtils.bindClearOnInput(keywordInput, findView(R.id.mIvClearInput));

        ThemeUtils.applyBackground(findViewById(R.id.mLayoutHeader));

        // Each key creates only its own list and the adapter that wraps it.
        if ("A".equals(pageKey)) {
            courseItemList = new ArrayList<>();
            adapter = new CourseListAdapter(context, courseItemList);
        } else if ("C".equals(pageKey)) {
            subjectList = new ArrayList<>();
            adapter = new DiscussAdapter(context, subjectList);
        } else if ("B".equals(pageKey)) {
            userLibraryList = new ArrayList<>();
            adapter = new UserLibraryAdapter(context, userLibraryList);
        } else if ("D".equals(pageKey)) {
            subjectListD = new ArrayList<>();
            adapter = new DiscussAdapter(context, subjectListD);
        } else {
            showMessage(getString(R.string.collection_search_activity_001));
            finish();
            return;
        }

        View headerView = getLayoutInflater().inflate(R.layout.search_result_head, null);
        resultHeader = headerView.findViewById(R.id.mLayoutSearchResult);
        resultSizeText = (TextView) headerView.findViewById(R.id.mTvSearchResultSize);

        // Passing false as the selectable flag keeps the result header row from being clickable.
        listView.addHeaderView(headerView, null, false);
        listView.setAdapter(adapter);
        listView.setEmptyView(7);
        listView.setRefreshListener(new CollectionSearchRefreshListener(this));
        // Only pull-to-refresh is wired up; paging past the first page is turned off.
        listView.setLoadMoreAble(false);
    }

    /**
     * Both are set in onDataReady from the inflated header and read by callbacks through
     * getResultHeader and getResultSizeText.
     */
    public View resultHeader;
    public TextView resultSizeText;

    public final void performSearch() {
        String input = keywordInput.getText().toString().trim();
        // Empty input shows a hint and keeps the previous keyword.
        if (TextUtils.isEmpty(input)) {
            showMessage(getString(R.string.scho_search_input_hint));
            return;
        }
        keyword = input;

        CommonUtils.hideKeyboard(keywordInput);

        // Only the course adapter is given the keyword.
        if (adapter instanceof CourseListAdapter) {
            ((CourseListAdapter) adapter).setKeyword(keyword);
        }
        showLoading();
        // Resetting to 1 makes every new keyword start from the first page.
        pageNo = 1;
        dispatchSearch();
    }

    public final void requestSearchA() {
        // Every section asks for 20 items per page.
        ApiClient.searchCollectedCourses(pageNo, 20, keyword, new CollectionCourseCallback(this));
    }

    public final void requestSearchB() {
        ApiClient.searchCollectedLibraries(pageNo, 20, keyword, new CollectionLibraryCallback(this));
    }

    public final void requestSearchD() {
        ApiClient.searchCollectedTopics(pageNo, 20, keyword, new CollectionSearchCallback(this));
    }

    public final void requestSearchC() {
        ApiClient.searchCollectedDiscussions(pageNo, 20, keyword, new CollectionDiscussCallback(this));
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // For "C" and "D", the discussion adapter's audio is released on destroy; onPause only
        // pauses it.
        if (adapter != null && adapter instanceof DiscussAdapter) {
            ((DiscussAdapter) adapter).releaseAudio();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        CommonUtils.hideKeyboard(keywordInput);
        if (adapter != null && adapter instanceof DiscussAdapter) {
            ((DiscussAdapter) adapter).pauseAudio();
        }
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.collection_search_activity);
    }

    /**
     * Sends the request for the current section; an unknown key sends nothing, and onDataReady has
     * already finished the screen in that case.
     */
    public void dispatchSearch() {
        if ("A".equals(pageKey)) {
            requestSearchA();
        } else if ("C".equals(pageKey)) {
            requestSearchC();
        } else if ("B".equals(pageKey)) {
            requestSearchB();
        } else if ("D".equals(pageKey)) {
            requestSearchD();
        }
    }

    /**
     * Callbacks call this through the static refreshList once a response is handled. It dismisses
     * the progress dialog, stops both list indicators and shows the footer.
     */
    public final void refreshList() {
        dismissProgressDialog();

        listView.finishRefresh();
        listView.finishLoadMore();
        listView.showFooter();
    }

    /*
     * Accessors for the callback classes.
     */
    public static BaseAdapter getAdapter(CollectionSearchActivity activity) {
        return activity.adapter;
    }

    public static RefreshListView getListView(CollectionSearchActivity activity) {
        return activity.listView;
    }

    public static String getKeyword(CollectionSearchActivity activity) {
        return activity.keyword;
    }

    public static int getPageNo(CollectionSearchActivity activity) {
        return activity.pageNo;
    }

    public static void setPageNo(CollectionSearchActivity activity, int pageNo) {
        activity.pageNo = pageNo;
    }

    public static int getAndIncrementPageNo(CollectionSearchActivity activity) {
        return activity.pageNo++;
    }

    public static View getResultHeader(CollectionSearchActivity activity) {
        return activity.resultHeader;
    }

    public static TextView getResultSizeText(CollectionSearchActivity activity) {
        return activity.resultSizeText;
    }

    public static List<DiscussSubject2MiniVo> getSubjectList(CollectionSearchActivity activity) {
        return activity.subjectList;
    }

    public static List<DiscussSubject2MiniVo> getSubjectListD(CollectionSearchActivity activity) {
        return activity.subjectListD;
    }

    public static List<UserLibraryVo> getUserLibraryList(CollectionSearchActivity activity) {
        return activity.userLibraryList;
    }

    public static ArrayList<CourseItemBean> getCourseItemList(CollectionSearchActivity activity) {
        return activity.courseItemList;
    }

    public static void refreshList(CollectionSearchActivity activity) {
        activity.refreshList();
    }

    public static void triggerSearch(CollectionSearchActivity activity) {
        // The keyboard's search key: read, check and keep the typed keyword, then search.
        activity.performSearch();
    }

    /**
     * These four wrappers all show the message the same way; only their names differ, for the
     * callback classes.
     */
    public static void showCourseError(CollectionSearchActivity activity, String message) {
        activity.showMessage(message);
    }

    public static void showError(CollectionSearchActivity activity, String message) {
        activity.showMessage(message);
    }

    public static void showNotice(CollectionSearchActivity activity, String message) {
        activity.showMessage(message);
    }

    public static void showWarning(CollectionSearchActivity activity, String message) {
        activity.showMessage(message);
    }
}
