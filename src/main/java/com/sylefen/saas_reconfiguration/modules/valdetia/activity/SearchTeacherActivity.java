/*
 * Keyword search screen for teachers. search() reads and trims the input, and rejects an empty
 * keyword with a hint. Otherwise it stores the keyword in the field and the adapter, resets page
 * to 1 and calls loadResults(), which requests 20 teachers for the current page. The listener and
 * callback helper classes reach this activity's state only through the static accessors at the
 * end: they read the keyword, list and header views, move page with setPage() or nextPage(), and
 * end the list indicators through triggerRefresh(). onDataReady() creates the adapter and header
 * views that search() and the accessors use, so a search cannot run before it.
 */
package com.sylefen.saas_reconfiguration.modules.valdetia.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.valdetia.bean.TeacherVo;

import app.base.BaseActivity2;
import teacher.adapter.TeacherAdapter;
import app.valdetia.listener.SearchTeacherDataCallback;
import app.valdetia.listener.SearchTeacherRefreshListener;
import app.valdetia.listener.SearchTeacherRetryListener;
import app.ui.util.CommonUtils;
import app.ui.util.EditorActionHelper;
import app.ui.util.ThemeUtils;
import app.http.callbacks.ApiClient;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索名师
 */
public class SearchTeacherActivity extends BaseActivity2 {

	@BindView(id = R.id.mEdtKeyword)                   public EditText keywordEdit;               // 关键字
	@BindView(id = R.id.mListView)                     public RefreshListView resultList;         // 结果列表

	public View         resultHeaderLayout;      // 头部布局
	public TextView     resultCountText;         // 搜索的个数
	public List<TeacherVo> teacherList;             // 结果
	public TeacherAdapter resultAdapter;            // 适配器

	// 默认状况下先请求第一页
	public int    page    = 1;       // 页码
	/**
	 * Null until the first non-empty search; search() is the only method here that sets it, and
	 * loadResults() sends whatever it holds.
	 */
	public String keyword;           // 关键字

	@Override public void setLayout() {
		setContentView(R.layout.search_teacher_activity);
	}

	/**
	 * 搜索
	 */
	public final void search() {

		// Trimming makes input of only spaces count as empty; for example "   " becomes "" and
		// shows the hint instead of sending a request.
		String kw = keywordEdit.getText().toString().trim();
		if (TextUtils.isEmpty(kw)) {
			showMessage(getString(R.string.scho_search_input_hint));
			return;
		}

		// The keyword is stored before the request, so a later page request through loadResults()
		// reuses it.
		keyword = kw;
		resultAdapter.setKeyword(keyword);

		// 先收起键盘
		CommonUtils.hideKeyboard(keywordEdit);

		// 显示等待对话框
		showLoading();

		// 重置页码
		page = 1;

		// 发出请求
		loadResults();
	}

	/** 发起请求 */
	public void loadResults() {
		// Page size is fixed at 20. page is 1 right after search() and is otherwise whatever the
		// helpers set through setPage() or nextPage(). The callback is given this activity so it
		// can reach the accessors.
		ApiClient.getTeacherList(page, 20, keyword, new SearchTeacherDataCallback(this));
	}

	@Override public void onClick(View v) {

		super.onClick(v);

		// Only the back button is handled here; every other id is left to the base class call
		// above.
		if (v.getId() == R.id.mIvBack) finish();
	}

	@Override public void onPause() {
		super.onPause();

		// Hides the keyboard whenever the screen leaves the foreground.
		CommonUtils.hideKeyboard(keywordEdit);
	}

	/**
	 * 重置列表状态
	 */
	public final void resetList() {

		// Ends both the pull-to-refresh and the load-more states together, so it works no matter
		// which one started the finished request.
		dismissProgressDialog();
		resultList.finishRefresh();
		resultList.finishLoadMore();
		resultList.showFooter();
	}

	@Override public void onDataReady() {

		super.onDataReady();

		// 返回
		findViewById(R.id.mIvBack).setOnClickListener(this);

		// 搜索
		EditorActionHelper.setSearchAction(keywordEdit, new SearchTeacherRetryListener(this));

		// 清空搜索关键字
		CommonUtils.watchTextChanges(keywordEdit, findView(R.id.mIvClearInput));

		// 主题
		ThemeUtils.applyBackground(findViewById(R.id.mLayoutHeader));

		// 搜索结果头部个数
		View v = getLayoutInflater().inflate(R.layout.search_result_head, null);
		resultHeaderLayout = v.findViewById(R.id.mLayoutSearchResult);
		resultCountText = (TextView) v.findViewById(R.id.mTvSearchResultSize);
		// The header is added as not selectable, so tapping the result-count row is not treated as
		// a list item click.
		resultList.addHeaderView(v, null, false);

		// 设置适配器
		teacherList = new ArrayList<TeacherVo>();
		// The adapter holds this same list instance, and getTeacherList() hands it out too.
		resultAdapter = new TeacherAdapter(this, teacherList);
		resultList.setAdapter(resultAdapter);

		// 空视图
		resultList.setEmptyView(3);

		// 刷新监听
		resultList.setRefreshListener(new SearchTeacherRefreshListener(this));

		// 关闭加载更多
		resultList.setLoadMoreAble(false);
	}

    // ---- accessors used by the helper classes ----

    public static String getKeyword(SearchTeacherActivity activity) { return activity.keyword; }
    public static int getPage(SearchTeacherActivity activity) { return activity.page; }
    public static TeacherAdapter getResultAdapter(SearchTeacherActivity activity) { return activity.resultAdapter; }
    public static TextView getResultCountText(SearchTeacherActivity activity) { return activity.resultCountText; }
    public static View getResultHeaderLayout(SearchTeacherActivity activity) { return activity.resultHeaderLayout; }
    public static RefreshListView getResultList(SearchTeacherActivity activity) { return activity.resultList; }
    public static List<TeacherVo> getTeacherList(SearchTeacherActivity activity) { return activity.teacherList; }
    /**
     * setPage() and nextPage() both return the new value; nextPage() increments first, so page 1
     * becomes 2 and 2 is returned.
     */
    public static int setPage(SearchTeacherActivity activity, int v) { return activity.page = v; }
    public static int nextPage(SearchTeacherActivity activity) { return ++activity.page; }
    /**
     * triggerRefresh() only resets the dialog and list indicators and does not send a request.
     */
    public static void triggerRefresh(SearchTeacherActivity activity) { activity.resetList(); }
    public static void showMessage(SearchTeacherActivity activity, String msg) { activity.showMessage(msg); }
    /**
     * triggerSearch() reruns all of search(), including the empty-keyword check and the reset to
     * page 1.
     */
    public static void triggerSearch(SearchTeacherActivity activity) { activity.search(); }
}
