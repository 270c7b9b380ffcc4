/*
 * Lists the topicals of one series, identified by the intent's "id" extra. onDataReady reads the
 * id and an optional "name" title, sets up the header, list and adapter, shows loading and calls
 * loadTopicals(). That request asks for page pageIndex of 20 topicals for the id, with a
 * ThemeListDataCallback. The refresh listener and callbacks are given this activity and work on
 * topicals, pageIndex and the list through the static accessors, and refresh() ends the dialog and
 * list loading states.
 */
package com.sylefen.saas_reconfiguration.modules.study.activity;

import android.content.Intent;
import android.content.Context;
import android.text.TextUtils;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.study.bean.courestheme.NewTopicalVo;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;

import app.base.BaseActivity2;
import app.http.callbacks.ApiClient;
import app.study.list.ThemeSeriesAdapter;
import app.study.listener.ThemeListActivityCallback;
import app.study.listener.ThemeListDataCallback;
import app.study.listener.ThemeListRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * <b>查看课程列表<b>
 */
public class ThemeListActivity extends BaseActivity2 {

	@BindView(id = R.id.mV4_HeaderView_Dark)
	public V4_HeaderViewDark header;
	@BindView(id = R.id.mListView)
	public RefreshListView listView;

	public ThemeSeriesAdapter adapter; // 列表适配器
	public List<NewTopicalVo> topicals; // 课程列表

	public int pageIndex = 1; // 页码
	/**
	 * Stays 0 when the intent has no "id" extra, and 0 is then sent as the series id.
	 */
	public long themeId = 0; // 系列课程id

	@Override
	public void setLayout() {
		setContentView(R.layout.theme_list_activity);
	}

	@Override
	public void onDataReady() {
		themeId = this.getIntent().getLongExtra("id", 0); // 获取系列课程id
		String titleString = this.getIntent().getStringExtra("name"); // 获取title
		// A missing or empty "name" extra falls back to the default title string. start() puts no
		// name, so a screen opened through it always shows the default title.
		header.initTitle(TextUtils.isEmpty(titleString) ? getString(R.string.theme_list_activity_001) : titleString, new ThemeListActivityCallback(this));

		// 初始化课程分类列表
		listView.setRefreshListener(new ThemeListRefreshListener(this));
		listView.setLoadMoreAble(false);
		// The adapter is built with this same list instance, and getTopicals returns it too.
		topicals = new ArrayList<NewTopicalVo>();
		adapter = new ThemeSeriesAdapter(this, topicals);
		listView.setAdapter(adapter);
		listView.setEmptyView(3);

		showLoading();

		loadTopicals(); // 根据所选系列课程加载课程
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
	 * 加载系列课程列表
	 */
	public final void loadTopicals() {
		// The id is sent as its decimal text, so 42 becomes "42", and the page size is fixed at
		// 20.
		ApiClient.getTopicalsBySeries(themeId + "", "1", pageIndex, 20, new ThemeListDataCallback(this));
	}

    // ---- accessors used by the helper classes ----

    public static ThemeSeriesAdapter getAdapter(ThemeListActivity activity) { return activity.adapter; }
    public static RefreshListView getListView(ThemeListActivity activity) { return activity.listView; }
    public static int getPageIndex(ThemeListActivity activity) { return activity.pageIndex; }
    public static List<NewTopicalVo> getTopicals(ThemeListActivity activity) { return activity.topicals; }
    public static int setPageIndex(ThemeListActivity activity, int v) { return activity.pageIndex = v; }
    /**
     * Pre-increments, so a pageIndex of 1 becomes 2 and 2 is returned.
     */
    public static int nextPageIndex(ThemeListActivity activity) { return ++activity.pageIndex; }
    public static void showMessageFrom(ThemeListActivity activity, String msg) { activity.showMessage(msg); }
    public static void triggerLoadTopicals(ThemeListActivity activity) { activity.loadTopicals(); }
    public static void triggerRefresh(ThemeListActivity activity) { activity.refresh(); }

	/** Opens the themes of one series. */
	public static void start(Context context, long seriesId) {
		// Puts the series id under the "id" key, which onDataReady reads with a default of 0.
		Intent intent = new Intent(context, ThemeListActivity.class);
		intent.putExtra("id", seriesId);
		context.startActivity(intent);
	}
}
