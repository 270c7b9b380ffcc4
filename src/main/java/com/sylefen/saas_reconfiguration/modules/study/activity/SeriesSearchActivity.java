/*
 * Searches series topicals by keyword and shows the matches in a pull-to-refresh list that has a
 * result-count header. onDataReady wires up the keyboard search action, the clear and back
 * buttons, and the list. search() checks the input, stores the keyword, resets to page 1 and calls
 * loadResults(), which sends the stored keyword and current page to ApiClient with a
 * SeriesSearchResultCallback. The listener and callback objects are given this activity and reach
 * keyword, pageIndex, results and the list widgets through the static accessors at the end, so
 * that state is shared with them. refresh() is the one place that ends the dialog and list loading
 * states.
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

import app.http.callbacks.ApiClient;
import app.study.list.SeriesTopicalAdapter;
import app.study.listener.SeriesSearchRefreshListener;
import app.study.listener.SeriesSearchResultCallback;
import app.study.listener.SeriesSearchRetryListener;
import app.base.BaseActivity2;
import app.ui.util.CommonUtils;
import app.ui.util.EditorActionHelper;
import app.ui.util.ThemeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 系列课程搜索结果页
 */
public class SeriesSearchActivity extends BaseActivity2 {

	/**
	 * Only search() sets this field. loadResults() reads it instead of the input box, so later
	 * pages keep the term of the last accepted search even if the text has been edited since.
	 */
	public String keyword; // 搜索关键字
	public int pageIndex = 1; // 搜索页码

	/**
	 * The adapter is built with this same list instance, and getResults returns it too, so helpers
	 * that fill results work on the list the adapter was given.
	 */
	public List<NewTopicalVo> results; // 查询结果
	public View resultHeader;
	public TextView resultCountView; // 显示查询结果数目
	public SeriesTopicalAdapter adapter; // 数据适配器

	@BindView(id = R.id.mEdtKeyword)
	public EditText keywordInput; // 搜索框
	@BindView(id = R.id.mListView)
	public RefreshListView listView; // 显示查询结果

	@Override
	public void setLayout() {
		setContentView(R.layout.series_search_activity);
	}

	@Override
	public void onDataReady() {
		super.onDataReady();

		findViewById(R.id.mIvBack).setOnClickListener(this); // 键绑定

		// 设置键盘搜索动作的监听与处理
		EditorActionHelper.setSearchAction(keywordInput, new SeriesSearchRetryListener(this));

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
		adapter = new SeriesTopicalAdapter(context, results);
		listView.setAdapter(adapter);

		// 设置空数据的样式
		listView.setEmptyView(7);
		listView.setLoadMoreAble(false);
		listView.setRefreshListener(new SeriesSearchRefreshListener(this));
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
		// Trimming makes whitespace-only input count as empty. For example, "  java " becomes
		// "java", while "   " shows the input hint and returns with keyword and pageIndex
		// unchanged.
		String keyword = keywordInput.getText().toString().trim();
		if (TextUtils.isEmpty(keyword)) {
			showMessage(getString(R.string.scho_search_input_hint));
			return;
		}

		// 设置关键字
		this.keyword = keyword;
		adapter.setKeyword(this.keyword);

		CommonUtils.hideKeyboard(keywordInput);
		showLoading();

		// 执行搜索
		pageIndex = 1;
		// The field pageIndex was reset to 1 just above, before this call, because the request
		// reads the field. A new search therefore always asks for the first page.
		loadResults();
	}

	/**
	 * 加载搜索结果
	 */
	public final void loadResults() {
		// Requests 20 items of page pageIndex for the stored keyword. If no search has been
		// accepted yet, keyword is still null at this point.
		ApiClient.searchTopicals("2", keyword, pageIndex, 20, new SeriesSearchResultCallback(this));
	}

    // ---- accessors used by the helper classes ----

    public static SeriesTopicalAdapter getAdapter(SeriesSearchActivity activity) { return activity.adapter; }
    public static String getKeyword(SeriesSearchActivity activity) { return activity.keyword; }
    public static RefreshListView getListView(SeriesSearchActivity activity) { return activity.listView; }
    public static int getPageIndex(SeriesSearchActivity activity) { return activity.pageIndex; }
    public static TextView getResultCountView(SeriesSearchActivity activity) { return activity.resultCountView; }
    public static View getResultHeader(SeriesSearchActivity activity) { return activity.resultHeader; }
    public static List<NewTopicalVo> getResults(SeriesSearchActivity activity) { return activity.results; }
    /**
     * Returns the value it has just assigned.
     */
    public static int setPageIndex(SeriesSearchActivity activity, int v) { return activity.pageIndex = v; }
    /**
     * Pre-increments, so the result is the page to load next: a pageIndex of 1 becomes 2, and 2 is
     * returned.
     */
    public static int nextPageIndex(SeriesSearchActivity activity) { return ++activity.pageIndex; }
    public static void showMessageFrom(SeriesSearchActivity activity, String msg) { activity.showMessage(msg); }
    public static void triggerLoadResults(SeriesSearchActivity activity) { activity.loadResults(); }
    public static void triggerRefresh(SeriesSearchActivity activity) { activity.refresh(); }
    public static void triggerSearch(SeriesSearchActivity activity) { activity.search(); }
}
