/*
 * Shows a paged course list filtered by competency and column, with two horizontal pickers and an
 * expandable grid of every competency tab, and can run in a pick mode that returns the chosen
 * courses to the caller. onDataReady reads the intent extras, builds the header and the adapter,
 * then calls loadColumnCourses. initViews fills the first picker and the tab grid from
 * competencyList and then requests course types. initSecondPicker fills the second picker from
 * columns. The three competency ids, columnId and pageNo are shared state that loadCourseList
 * reads, and the callback and listener objects built here all receive this activity.
 */
package com.sylefen.saas_reconfiguration.modules.study.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.circle.bean.CoursePickUtilsVo;
import com.sylefen.saas_reconfiguration.modules.study.bean.CourseItemBean;
import com.sylefen.saas_reconfiguration.modules.study.bean.NewColumnVo;
import com.sylefen.saas_reconfiguration.modules.study.bean.SubCompetency4SearchLsVo;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;
import com.sylefen.saas_reconfiguration.view.V4_HorizontalPickerView_First;
import com.sylefen.saas_reconfiguration.view.V4_HorizontalPickerView_Second;

import app.analytics.AnalyticsReporter;
import app.base.BaseActivity2;
import app.course.adapter.CourseListAdapter;
import app.http.callbacks.ApiClient;
import app.study.listener.ColumnLoadCallback;
import app.study.listener.ColumnSelectListener;
import app.study.listener.CompetencySelectListener;
import app.study.listener.CourseListDataCallback;
import app.study.listener.CourseListLoadCallback;
import app.study.listener.CourseListRefreshListener;
import app.study.listener.CourseListTouchListener;
import app.study.listener.CourseListTypeBackHandler;
import app.ui.util.ThemeUtils;
import app.ui.util.ViewColorUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 类型 - 课程列表页
 */
public class CourseListInTypeActivity extends BaseActivity2 {

	@BindView(id = R.id.mV4_HeaderView_Dark)
	public V4_HeaderViewDark headerView;
	
	@BindView(id = R.id.mHorizontalPickerViewFirst)
	public V4_HorizontalPickerView_First horizontalPickerFirst;

	@BindView(id = R.id.mHorizontalPickerViewSecond)
	public V4_HorizontalPickerView_Second horizontalPickerSecond;

	/** 展示所有课程分类按钮 */
	@BindView(id = R.id.mIvShowAllType)
	public ImageView showAllTypeIcon;

	/** 所有分类布局 */
	@BindView(id = R.id.mLayoutAllType)
	public LinearLayout allTypeLayout;
	
	/** 计数 */
	@BindView(id = R.id.mTvCourseCount)
	public TextView courseCountView;

	/** 所有分类布局_Flexbox */
	@BindView(id = R.id.mFlexboxLayout)
	public FlexboxLayout flexboxLayout;

	@BindView(id = R.id.mListView)
	public RefreshListView listView;

	public long competencyClassId;
	public long firstCompetencyId;
	public long secondCompetencyId;
	public long thirdCompetencyId;
	public long columnId;
	
	public int pageNo = 1;
	public boolean pickMode = false;

	public List<SubCompetency4SearchLsVo> competencyList = new ArrayList<>();
	public List<NewColumnVo> columns;
	public CourseListAdapter adapter;

	public List<CourseItemBean> pickedCourses = new ArrayList<>();
	public List<TextView> allTypeViews;
	public ArrayList<CourseItemBean> list = new ArrayList<>();

	@Override
	public void onDataReady() {
		super.onDataReady();

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			
			// Pick mode defaults to false when the extra is absent, so a plain launch shows only
			// the list.
			pickMode = extras.getBoolean("pick_mode", false);
	
			//获取已选课程
			if(extras.containsKey("pick_course_vo")) {
				// Courses the caller already picked are copied into pickedCourses, the same key
				// finishWithPickedCourses writes back, so a selection can make a round trip.
				CoursePickUtilsVo pickedVo = (CoursePickUtilsVo) extras.getSerializable("pick_course_vo");
				if(pickedVo != null && pickedVo.getCheckedCourseList() != null) {
					pickedCourses.addAll(pickedVo.getCheckedCourseList());
				}
			}
		}

		// Every id defaults to 0 when its extra is missing. For secondCompetencyId, 0 makes
		// initViews skip its search and keep tab 0 selected.
		competencyClassId = extras.getLong("competencyClassId", 0L);
		firstCompetencyId = extras.getLong("firstCompetencyId", 0L);
		secondCompetencyId = extras.getLong("secondCompetencyId", 0L);
		columnId = extras.getLong("columnId", 0L);
		String title = extras.getString("title");
		
		// The header gets right-hand text only in pick mode; otherwise null is passed.
		String rightBtnTitle = pickMode ? getString(R.string.course_list_in_type_activity_001)
						    : null;

		headerView.setupWithRightText(title, rightBtnTitle,
				new CourseListTypeBackHandler(this));
			
		// getCourseList hands this same list field to the callbacks, so the rows they add are the
		// rows this adapter was built with.
		adapter = new CourseListAdapter(this, list);
		// Select mode is enabled in both modes, but pickedCourses are handed to the adapter only
		// when pickMode is true.
		adapter.enableSelectMode();
		if(pickMode) {
			adapter.setCourses(pickedCourses);
		}

		listView.setAdapter(adapter);
		listView.setEmptyView(3);
		listView.setRefreshListener(new CourseListRefreshListener(this));
		
		// The loading indicator appears before loadColumnCourses, the first request made for this
		// screen.
		showLoading();
		loadColumnCourses();
	}

	/**
	 * 隐藏全部分类
	 */
	public final void hideAllTypes() {
		allTypeLayout.setVisibility(View.GONE);
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Every tab in the grid shares the mTvItem id, so that case hands the view to
		// onTabItemClicked to find out which tab was clicked.
		switch (v.getId()) {
		
			case R.id.mIvClose:
				hideAllTypes();
				break;
				
			case R.id.mIvShowAllType:
				// An analytics event is reported before the grid is opened.
				AnalyticsReporter.reportEvent(this, "\u5206\u7c7b\u8bfe\u7a0b_\u67e5\u770b\u5168\u90e8\u5206\u7c7b");
				showAllTypes();
			break;
				
			case R.id.mTvItem:
				onTabItemClicked(v);
				break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The adapter is null until onDataReady runs, so rows are redrawn on resume only after
		// setup.
		if(adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void setLayout() {
		setContentView(R.layout.course_list_in_type_activity);
	}

	/**
	 * Expects competencyList to be filled already. Each call inserts one more synthetic entry at
	 * index 0 and adds tabs again.
	 */
	public final void initViews() {
		showAllTypeIcon.setOnClickListener(this);
		findViewById(R.id.mIvClose).setOnClickListener(this);

		findViewById(R.id.mScrollView).setOnTouchListener(new CourseListTouchListener(this));
		
		//设置“全部课程”类型
		SubCompetency4SearchLsVo allTypeVo = new SubCompetency4SearchLsVo();
		// The synthetic entry takes the parent id of the first real item. With an empty list, its
		// id is left as the bean sets it.
		if(competencyList.size() > 0) {
			allTypeVo.setCompetencyId(competencyList.get(0).getParentModelId());
		}
		allTypeVo.setCompetencyName(getString(R.string.course_list_in_type_activity_003));
		competencyList.add(0, allTypeVo);
		horizontalPickerFirst.setOnItemClickListener(new CompetencySelectListener(this));
		// Tabs are added in list order, so picker index i, competencyList index i and allTypeViews
		// index i all name the same competency. onTabItemClicked and updateTabColors depend on
		// this.
		for (int index = 0, count = competencyList.size(); index < count; ++index) {
			SubCompetency4SearchLsVo vo = competencyList.get(index);
			horizontalPickerFirst.addTab(new String[] { vo.getCompetencyName() });
		}

		// Example: secondCompetencyId 42 matching the item at index 3 selects tab 3. A value of 0
		// or no match leaves tab 0, the synthetic entry, selected.
		int selectedTab = 0;
		if (secondCompetencyId > 0) {
			for (int i = 0, size = competencyList.size(); i < size; i++) {
				if (competencyList.get(i).getCompetencyId().equals(secondCompetencyId)) {
					selectedTab = i;
					break;
				}
			}
		}
		horizontalPickerFirst.selectIndex(selectedTab, false);
		
		//设置所有类型
		addCourseTypeTabs();
		// The list is never empty after the insert above, so addCourseTypeTabs always creates
		// allTypeViews before this call reads it.
		updateTabColors();
		
		//加载分类栏目
		showLoading();
		loadCourseTypes();
	}

	public final void loadCourseTypes() {
		ApiClient.fetchCourseTypes("",
				new ColumnLoadCallback(this));
	}

	/**
	 * 加载课程列表
	 */
	public final void loadCourseList() {
		// Pages hold 20 items. pageNo is advanced by nextPageNo or reset by setPageNo from the
		// callbacks.
		ApiClient.fetchCourseList(firstCompetencyId, secondCompetencyId, thirdCompetencyId,
				pageNo, 20, new CourseListLoadCallback(this));
	}

	public final void finishRefresh() {
		// Both pull-to-refresh and load-more states are ended, because either one may have started
		// the request.
		listView.finishRefresh();
		listView.finishLoadMore();
		listView.showFooter();
	}

	public final void finishWithPickedCourses() {
		
		//选定并返回
		pickedCourses.clear();
		pickedCourses.addAll(adapter.getSelectedCourses());
		setResult(RESULT_OK, new Intent().putExtra("pick_course_vo", new CoursePickUtilsVo(pickedCourses)));
		finish();
	}

	public final void addCourseTypeTabs() {
		if (competencyList == null || competencyList.isEmpty())
			return;

		int size = competencyList.size();
		
		// The size includes the synthetic entry, so 5 real items give 6 and show the expand icon.
		// Nothing here hides the icon again.
		if(size > 5) {
			showAllTypeIcon.setVisibility(View.VISIBLE);
		}
		
		//设置计数
		courseCountView.setText(getString(R.string.course_list_in_type_activity_004, size));
		
		allTypeViews = new ArrayList<>();
		for (int i = 0; i < size; i++) {
			
			LayoutInflater inflater = getLayoutInflater();
			// Each tab is inflated with no parent and then added to the flexbox. Its TextView is
			// kept so clicks and colours can find it by index.
			View v = inflater.inflate(R.layout.all_course_activity_item, null);
			TextView tvItem = (TextView) v.findViewById(R.id.mTvItem);
			tvItem.setText(competencyList.get(i).getCompetencyName());

			flexboxLayout.addView(v);
			allTypeViews.add(tvItem);
			
			//设置页签监听
			tvItem.setOnClickListener(this);
		}
	}

	public final void onTabItemClicked(View v) {
		// indexOf matches the clicked view against the stored TextViews. A view from outside the
		// grid gives -1 and is ignored.
		int index = allTypeViews.indexOf(v);
		if (index == -1) {
			return;
		}

		// The first picker moves to the same index, which is valid because of the order kept in
		// initViews.
		horizontalPickerFirst.selectIndex(index, true);
		hideAllTypes();
	}

	public final void updateTabColors() {
		int selectedIndex = horizontalPickerFirst.getCurrentCheckIndex();
		// Nothing is recoloured while the picker reports no selection (-1).
		if (selectedIndex == -1)
			return;

		int size = allTypeViews.size();
		for (int i = 0; i < size; ++i) {
			TextView tv = allTypeViews.get(i);
			if (i == selectedIndex) { // 选中
				// The selected tab gets the accent colour and the default stroke. Every other tab
				// gets grey text and a light grey stroke.
				tv.setTextColor(ThemeUtils.getAccentColor());
				ViewColorUtils.setDefaultStrokeColor(tv);
			} else {
				tv.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.v4_text_666666));
				ViewColorUtils.setStrokeColorRes(tv, R.color.v4_sup_e5e5e5);
			}
		}
	}

	/**
	 * 展示标签所有分类
	 */
	public final void showAllTypes() {
		// The grid is only shown here; hideAllTypes is the sole path that hides it.
		if (allTypeLayout.getVisibility() != View.VISIBLE) {
			allTypeLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The keys match those read in onDataReady, and the column argument is stored as columnId. No
	 * pick_mode extra is set, so callers that need pick mode must add it themselves.
	 */
	public static Intent createIntent(Context context, long competencyClassId, long firstCompetencyId, long secondCompetencyId, long column, String competencyClassName) {
		Intent intent = new Intent(context, CourseListInTypeActivity.class);
		intent.putExtra("competencyClassId", competencyClassId);
		intent.putExtra("firstCompetencyId", firstCompetencyId);
		intent.putExtra("secondCompetencyId", secondCompetencyId);
		intent.putExtra("columnId", column);
		intent.putExtra("title", competencyClassName);
		return intent;
	}

	public final void initSecondPicker(int index) {
		
		horizontalPickerSecond.setOnItemClickListener(new ColumnSelectListener(this));
		// Needs columns to have been set through setColumns first. One tab is added per column in
		// list order.
		int size = columns.size();
		for (int i = 0; i < size; i++) {
			NewColumnVo vo = columns.get(i);
			horizontalPickerSecond.addTab(new String[] { vo.getColumnName() });
		}

		// Selection is attempted only when at least one column exists.
		if(size > 0) {
			horizontalPickerSecond.selectIndex(index, true);
		}
	}
	
	public final void loadColumnCourses() {
		// The class id is sent as text, so 12 becomes "12".
		ApiClient.fetchColumnCourses(competencyClassId + "", 
									 firstCompetencyId,
									 new CourseListDataCallback(this));
	}

    // ---- accessors used by the helper classes ----

    public static CourseListAdapter getAdapter(CourseListInTypeActivity activity) { return activity.adapter; }
    public static long getColumnId(CourseListInTypeActivity activity) { return activity.columnId; }
    public static List<NewColumnVo> getColumns(CourseListInTypeActivity activity) { return activity.columns; }
    public static List<SubCompetency4SearchLsVo> getCompetencyList(CourseListInTypeActivity activity) { return activity.competencyList; }
    public static RefreshListView getListView(CourseListInTypeActivity activity) { return activity.listView; }
    public static int getPageNo(CourseListInTypeActivity activity) { return activity.pageNo; }
    /**
     * Each setter returns the value it assigned.
     */
    public static List<NewColumnVo> setColumns(CourseListInTypeActivity activity, List<NewColumnVo> v) { return activity.columns = v; }
    public static int setPageNo(CourseListInTypeActivity activity, int v) { return activity.pageNo = v; }
    public static long setSecondCompetencyId(CourseListInTypeActivity activity, long v) { return activity.secondCompetencyId = v; }
    public static void callFinishRefresh(CourseListInTypeActivity activity) { activity.finishRefresh(); }
    public static void callFinishWithPickedCourses(CourseListInTypeActivity activity) { activity.finishWithPickedCourses(); }
    public static void callHideAllTypes(CourseListInTypeActivity activity) { activity.hideAllTypes(); }
    public static void callInitViews(CourseListInTypeActivity activity) { activity.initViews(); }
    public static void callLoadCourseList(CourseListInTypeActivity activity) { activity.loadCourseList(); }
    public static void callUpdateTabColors(CourseListInTypeActivity activity) { activity.updateTabColors(); }
    /**
     * Both error helpers, and showToast below, route to the same showMessage call.
     */
    public static void showError(CourseListInTypeActivity activity, String msg) { activity.showMessage(msg); }
    public static void showErrorToast(CourseListInTypeActivity activity, String msg) { activity.showMessage(msg); }

    // ---- accessors used by the helper classes ----

    public static long setColumnId(CourseListInTypeActivity activity, long v) { return activity.columnId = v; }
    public static ArrayList<CourseItemBean> getCourseList(CourseListInTypeActivity activity) { return activity.list; }
    /**
     * Pre-increments, so a page of 1 becomes 2 and 2 is returned for the next request.
     */
    public static int nextPageNo(CourseListInTypeActivity activity) { return ++activity.pageNo; }
    public static long resetColumnId(CourseListInTypeActivity activity, long v) { return activity.columnId = v; }
    /**
     * Despite its name, this calls initSecondPicker, which also registers the listener and adds
     * every tab.
     */
    public static void selectColumnAt(CourseListInTypeActivity activity, int index) { activity.initSecondPicker(index); }
    public static List<SubCompetency4SearchLsVo> setSubCompetencies(CourseListInTypeActivity activity, List<SubCompetency4SearchLsVo> list) {
        return activity.competencyList = list;
    }
    public static void showToast(CourseListInTypeActivity activity, String msg) { activity.showMessage(msg); }
    public static Intent newIntent(Context context, long competencyClassId, long firstCompetencyId, long secondCompetencyId,
                                   long columnId, String title) {
        return createIntent(context, competencyClassId, firstCompetencyId, secondCompetencyId, columnId, title);
    }
    /**
     * Only builds the Intent, like newIntent; the caller must start it.
     */
    public static Intent start(Context context, long competencyClassId, long firstCompetencyId, long secondCompetencyId,
                               long columnId, String title) {
        return createIntent(context, competencyClassId, firstCompetencyId, secondCompetencyId, columnId, title);
    }
}
