/*
 * Shows a picker of series (or classes) and a list of the topicals of the picked entry.
 * onDataReady sets up the header, list and adapter, shows loading and calls loadThemeList(), which
 * fetches the series list for the intent's "requestCode" extra with a ThemeSeriesLoadCallback.
 * loadTopicals() chooses class or series loading from categoryType, and both paths read the
 * picker's checked index into series and request page pageIndex of pageSize items. The callback
 * and listener objects are given this activity and work on series, topicals, pageIndex, adapter
 * and categoryType through the static accessors. flattenTopicals joins the topicals of several
 * series into one list, padded to an even count per series.
 */
package com.sylefen.saas_reconfiguration.modules.study.activity;

import android.content.Context;
import android.view.View;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.study.bean.NewSeriesVo;
import com.sylefen.saas_reconfiguration.modules.study.bean.courestheme.NewTopicalVo;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;
import com.sylefen.saas_reconfiguration.view.V4_HorizontalPickerView_First;

import app.base.BaseActivity2;
import app.http.callbacks.ApiClient;
import app.study.list.ThemeListAdapter;
import app.study.list.TwoColumnTopicalAdapter;
import app.study.listener.ThemeActivityActionListener;
import app.study.listener.ThemeRefreshListener;
import app.study.listener.ThemeSeriesListCallback;
import app.study.listener.ThemeSeriesLoadCallback;
import app.study.listener.ThemeTopicalListCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * <b>查看课程分类<b> <br/>
 */
public class ThemeActivity extends BaseActivity2 {

	@BindView(id = R.id.mListView)
	public RefreshListView listView;
	@BindView(id = R.id.mV4_HeaderView_Dark)
	public V4_HeaderViewDark header;
	@BindView(id = R.id.mV4_HorizontalPickerView_First)
	public V4_HorizontalPickerView_First picker;
	@BindView(id = R.id.mViewDivider)
	public View divider;

	/**
	 * The field is declared as TwoColumnTopicalAdapter. onDataReady assigns a ThemeListAdapter,
	 * and helpers can replace it through setAdapter.
	 */
	public TwoColumnTopicalAdapter adapter; // 列表适配器
	public List<NewTopicalVo> topicals = new ArrayList<NewTopicalVo>(); // 课程分类列表
	public List<NewSeriesVo> series = new ArrayList<NewSeriesVo>(); // 系列课程列表

	public int pageIndex = 1; // 页码
	/**
	 * The page size sent with both series and class topical requests.
	 */
	public int pageSize = 20; // 每页显示条数
	/**
	 * loadTopicals() reads this field, and only the exact value "CLASS" selects class loading;
	 * null or any other value selects series loading. It is changed only through setCategoryType.
	 */
	public String categoryType; // 区分系列课程与班级

	@Override
	public void setLayout() {
		setContentView(R.layout.act_theme);
	}

	/**
	 * 结束下拉刷新和上拉加载的状态
	 */
	public final void refresh() {
		// Besides the request callbacks, both load methods call this when no valid entry is
		// picked. That ends the dialog and pull states even though no request was sent.
		dismissProgressDialog();

		// 结束下拉刷新和上拉加载的状态
		listView.finishRefresh();
		listView.finishLoadMore();
		listView.showFooter();
	}

	@Override
	public void onDataReady() {
		// The title comes from the intent's "title" extra, and the right icon's action goes to
		// ThemeActivityActionListener.
		header.initTitleWithRightIcon(getIntent().getStringExtra("title"), R.drawable.v4_pic_theme_icon_search, new ThemeActivityActionListener(this));

		// 初始化课程分类列表
		adapter = new ThemeListAdapter(this, topicals);
		listView.setAdapter(adapter);
		listView.setEmptyView(3);
		listView.setLoadMoreAble(false);
		listView.setRefreshListener(new ThemeRefreshListener(this));

		showLoading();

		loadThemeList(); // 加载系列课程列表
	}

	/**
	 * 加载课程分类列表
	 */
	public final void loadTopicals() {
		if ("CLASS".equals(categoryType)) {
			loadClassTopicals(); // 加载班级列表
		} else {
			loadTopicalsBySeries(); // 否则加载系列课程列表
		}
	}

	/**
	 * 加载系列课程及其课程列表
	 */
	public final void loadTopicalsBySeries() {
		// 若未选中记录直接返回
		int seriesIndex = picker.getCurrentCheckIndex();
		// The picker index has to fall inside series. A negative index, or index 0 while series is
		// still empty, shows a message and ends the loading state instead of sending a request.
		if (seriesIndex < 0 || seriesIndex >= series.size()) {
			showMessage(getString(R.string.theme_activity_001));
			refresh();
			return;
		}

		// 取出系列课程信息
		NewSeriesVo newSeriesVo = series.get(seriesIndex);

		// 执行加载
		ApiClient.getTopicalsBySeries(newSeriesVo.getSeriesId() + "", "1", pageIndex, pageSize, new ThemeTopicalListCallback(this));
	}

	/**
	 * 加载班级及其课程列表
	 */
	public final void loadClassTopicals() {
		// 若未选中记录直接返回
		int seriesIndex = this.picker.getCurrentCheckIndex();
		// This is the same bounds check as the series path, because classes are read from the same
		// series list.
		if (seriesIndex < 0 || seriesIndex >= series.size()) {
			showMessage(getString(R.string.theme_activity_001));
			refresh();
			return;
		}

		// The picked entry's series id is used as the class id and is sent as a long, where the
		// series path sends it as text.
		NewSeriesVo newClassVo = series.get(seriesIndex);
		long classId = newClassVo.getSeriesId();
		ApiClient.getClassTopicals(classId, pageIndex, pageSize, new ThemeSeriesListCallback(this));
	}

	/**
	 * 加载系列课程列表
	 */
	public final void loadThemeList() {
		// Only the series list is requested here. Topicals come from loadTopicals(), which is a
		// separate request.
		ApiClient.getSeriesList("1", getIntent().getStringExtra("requestCode"), new ThemeSeriesLoadCallback(this));
	}

	/**
	 * 处理所有TopicaList
	 */
	public final List<NewTopicalVo> flattenTopicals(List<NewSeriesVo> series) {
		// The result is a new list. The input series are not replaced, but their topical objects
		// get parent fields set below.
		List<NewTopicalVo> topicals = new ArrayList<NewTopicalVo>();

		int len = series.size();
		for (int i = 0; i < len; i++) {
			NewSeriesVo vo = series.get(i);
			List<NewTopicalVo> topicalList = vo.getTopicals();
			// A series whose topical list is null or empty adds nothing, not even padding.
			if (topicalList == null || topicalList.isEmpty()) {
				continue;
			}

			// 取系列课程id,系列课程名,是否需要加载多余页数
			for (NewTopicalVo topicalVo : topicalList) {
				topicalVo.set_parentSeriesId(vo.getSeriesId());
				topicalVo.set_parentSeriesName(vo.getSeriesName());
				// The flag uses the size before any padding and is the same for the whole series.
				// For example, all 12 topicals of one series get true, and all 9 of another get
				// false.
				topicalVo.set_showMore(topicalList.size() >= 10);
			}

			// 若数量为单数，添加一个空
			if (topicalList.size() % 2 != 0) {
				// Padding an odd count with a null gives each series an even number of entries, so
				// the next series starts at an even index. For example, 3 topicals become 4
				// entries and the following series begins at position 4, not 3. The returned list
				// can therefore contain null items.
				topicalList.add(null);
			}

			topicals.addAll(topicalList);
		}
		return topicals;
	}

    // ---- accessors used by the helper classes ----

    public static TwoColumnTopicalAdapter getAdapter(ThemeActivity activity) { return activity.adapter; }
    public static View getDivider(ThemeActivity activity) { return activity.divider; }
    public static RefreshListView getListView(ThemeActivity activity) { return activity.listView; }
    public static int getPageIndex(ThemeActivity activity) { return activity.pageIndex; }
    public static int getPageSize(ThemeActivity activity) { return activity.pageSize; }
    public static V4_HorizontalPickerView_First getPicker(ThemeActivity activity) { return activity.picker; }
    public static List<NewSeriesVo> getSeries(ThemeActivity activity) { return activity.series; }
    public static List<NewTopicalVo> getTopicals(ThemeActivity activity) { return activity.topicals; }
    public static TwoColumnTopicalAdapter setAdapter(ThemeActivity activity, TwoColumnTopicalAdapter v) { return activity.adapter = v; }
    public static String setCategoryType(ThemeActivity activity, String v) { return activity.categoryType = v; }
    public static int setPageIndex(ThemeActivity activity, int v) { return activity.pageIndex = v; }
    /**
     * All three context accessors return the activity itself.
     */
    public static Context getAppContext(ThemeActivity activity) { return activity; }
    public static Context getContext(ThemeActivity activity) { return activity; }
    public static Context getViewContext(ThemeActivity activity) { return activity; }
    /**
     * Pre-increments and returns the new page number.
     */
    public static int nextPageIndex(ThemeActivity activity) { return ++activity.pageIndex; }
    /**
     * All three message accessors call showMessage in the same way.
     */
    public static void showMessageFrom(ThemeActivity activity, String msg) { activity.showMessage(msg); }
    public static void showNotice(ThemeActivity activity, String msg) { activity.showMessage(msg); }
    public static void showTip(ThemeActivity activity, String msg) { activity.showMessage(msg); }
    public static void triggerRefresh(ThemeActivity activity) { activity.refresh(); }
    public static List<NewTopicalVo> flattenSeries(ThemeActivity activity, List<NewSeriesVo> series) { return activity.flattenTopicals(series); }
    public static void triggerLoadData(ThemeActivity activity) { activity.loadTopicals(); }
}
