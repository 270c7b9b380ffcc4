/*
 * Searches topicals by keyword and shows the matches in a pull-to-refresh list that has a
 * result-count header. onDataReady wires up the keyboard search action, the clear and back
 * buttons, and the list. search() checks the input, stores the keyword, resets to page 1 and calls
 * loadResults(), which sends the stored keyword and current page to ApiClient with a
 * ThemeSearchDataCallback. The search action, refresh listener and data callback are given this
 * activity and use the static accessors to reach keyword, pageIndex, results and the header views,
 * so that state is shared with them. refresh() is the one place that ends the dialog and list
 * loading states.
 */
package com.sylefen.saas_reconfiguration.modules.study.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.study.bean.courestheme.NewTopicalVo;

import app.base.BaseActivity2;
import app.http.callbacks.ApiClient;
import app.study.list.ThemeSeriesAdapter;
import app.study.listener.ThemeSearchCallback;
import app.study.listener.ThemeSearchDataCallback;
import app.study.listener.ThemeSearchRefreshListener;
import app.ui.util.CommonUtils;
import app.ui.util.EditorActionHelper;
import app.ui.util.ThemeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 系列课程页面搜索
 */
public class ThemeSearchActivity extends BaseActivity2 {
	/**
	 * Only search() sets this field. loadResults() reads it instead of the input box, so later
	 * pages use the last accepted term even after the text changes.
	 */
	public String keyword; // 搜索关键字
	public int pageIndex = 1; // 搜索页码
	/**
	 * The adapter is built with this same list instance, and getResults returns it too.
	 */
	public List<NewTopicalVo> results; // 查询结果
	public View resultHeader;
	public TextView resultCountView; // 显示查询结果数目
	public ThemeSeriesAdapter adapter; // 数据适配器
	@BindView(id = R.id.mEdtKeyword)
	public EditText keywordInput; // 搜索框
	@BindView(id = R.id.mListView)
	public RefreshListView listView; // 显示查询结果

	@Override
	public void setLayout() {
		setContentView(R.layout.theme_search_activity);
	}

	@Override
	public void onDataReady() {
		super.onDataReady();
		findViewById(R.id.mIvBack).setOnClickListener(this);
		// 设置键盘搜索动作的监听与处理
		EditorActionHelper.setSearchAction(keywordInput, new ThemeSearchCallback(this));

		// 清理搜索框action
		CommonUtils.bindClearOnInput(keywordInput, findView(R.id.mIvClearInput));

		// 换肤
		ThemeUtils.applyBackground(findViewById(R.id.mLayoutHeader));

		// 初始化搜索结果列表
		View head = getLayoutInflater().inflate(R.layout.search_result_head, null);
		resultHeader = head.findViewById(R.id.mLayoutSearchResult);
		resultCountView = (TextView) head.findViewById(R.id.mTvSearchResultSize);
		listView.addHeaderView(head, null, false);
		results = new ArrayList<NewTopicalVo>();
		adapter = new ThemeSeriesAdapter(context, results);
		listView.setAdapter(adapter);

		// 设置空数据的样式
		listView.setEmptyView(7);
		listView.setLoadMoreAble(false);
		listView.setRefreshListener(new ThemeSearchRefreshListener(this));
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
	public void onPause() {
		super.onPause();

		// Hides the soft keyboard every time the screen pauses, so it does not stay open over
		// whatever comes next.
		CommonUtils.hideKeyboard(keywordInput);
	}

	/**
	 * 结束下拉刷新和上拉加载的状态
	 */
	public final void refresh() {
		dismissProgressDialog();

		// 结束下拉刷新和上拉加载的状态
		listView.finishRefresh();
		listView.finishLoadMore();
		listView.showFooter();
	}

	/**
	 * 执行搜索操作
	 */
	public final void search() {
		// Trimming makes whitespace-only input count as empty. "  java " becomes "java", while "
		// " shows the hint and returns with keyword and pageIndex unchanged.
		String keyword = keywordInput.getText().toString().trim();
		if (TextUtils.isEmpty(keyword)) {
			showMessage(getString(R.string.scho_search_input_hint));
			return;
		}

		// 设置关键字
		this.keyword = keyword;
		// The adapter gets the same keyword that is sent with the request.
		adapter.setKeyword(this.keyword);

		CommonUtils.hideKeyboard(keywordInput);
		showLoading();

		// 执行搜索
		pageIndex = 1;
		// The field pageIndex was reset to 1 just above, before this call, because the request
		// reads the field. A new search therefore always starts from the first page.
		loadResults();
	}

	/**
	 * 加载搜索结果
	 */
	public final void loadResults() {
		// Requests 20 items of page pageIndex for the stored keyword. Before any accepted search,
		// keyword is still null here.
		ApiClient.searchTopicals("1", keyword, pageIndex, 20, new ThemeSearchDataCallback(this));
	}

    // ---- accessors used by the helper classes ----

    public static ThemeSeriesAdapter getAdapter(ThemeSearchActivity activity) { return activity.adapter; }
    public static String getKeyword(ThemeSearchActivity activity) { return activity.keyword; }
    public static RefreshListView getListView(ThemeSearchActivity activity) { return activity.listView; }
    public static int getPageIndex(ThemeSearchActivity activity) { return activity.pageIndex; }
    public static TextView getResultCountView(ThemeSearchActivity activity) { return activity.resultCountView; }
    public static View getResultHeader(ThemeSearchActivity activity) { return activity.resultHeader; }
    public static List<NewTopicalVo> getResults(ThemeSearchActivity activity) { return activity.results; }
    /**
     * Returns the value it has just assigned.
     */
    public static int setPageIndex(ThemeSearchActivity activity, int v) { return activity.pageIndex = v; }
    /**
     * Pre-increments, so the result is the page to load next: a pageIndex of 1 becomes 2, and 2 is
     * returned.
     */
    public static int nextPageIndex(ThemeSearchActivity activity) { return ++activity.pageIndex; }
    public static void showMessageFrom(ThemeSearchActivity activity, String msg) { activity.showMessage(msg); }
    public static void triggerLoadResults(ThemeSearchActivity activity) { activity.loadResults(); }
    public static void triggerRefresh(ThemeSearchActivity activity) { activity.refresh(); }
    public static void triggerSearch(ThemeSearchActivity activity) { activity.search(); }
}
