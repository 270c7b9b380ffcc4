/*
 * Lists the courses of one category: it first loads the category's columns for requestCode, then
 * loads the items of the column selected in the horizontal picker, 20 per page. Pull-to-refresh
 * and load-more are both turned off on the list. The items list is the same instance the adapter
 * shows. The static accessors let the listener and callback classes read and set the columns, page
 * number and list. loadItems relies on columns having been set and on the picker index being
 * within it.
 */
package com.sylefen.saas_reconfiguration.modules.study.activity;

import android.content.Context;
import android.content.Intent;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.study.bean.CourseItemBean;
import com.sylefen.saas_reconfiguration.modules.study.bean.NewColumnVo;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;
import com.sylefen.saas_reconfiguration.view.V4_HorizontalPickerView_Second;

import app.base.BaseActivity2;
import app.course.adapter.CourseListAdapter;
import app.http.callbacks.ApiClient;
import app.study.listener.CourseTypeBarListener;
import app.study.listener.CourseTypeColumnCallback;
import app.study.listener.CourseTypeListCallback;
import app.study.listener.CourseTypeRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class CourseTypeActivity extends BaseActivity2 {

	@BindView(id = R.id.mV4_HeaderView_Dark)
	public V4_HeaderViewDark header;
	@BindView(id = R.id.mHorizontalPickerViewSecond)
	public V4_HorizontalPickerView_Second pickerView;
	@BindView(id = R.id.mListView)
	public RefreshListView listView;
	public CourseListAdapter adapter;
	/**
	 * The category key from the intent. It is passed unchanged to loadCourseTypes.
	 */
	public String requestCode;
	public int pageNo = 1;
	/**
	 * Null until setColumns is called; loadItems indexes into it using the picker's current
	 * position.
	 */
	public List<NewColumnVo> columns;
	/**
	 * Filled in place and shared with the adapter, so rows appear after the adapter is notified.
	 */
	public ArrayList<CourseItemBean> items = new ArrayList<>();

	public static void start(Context context, String title, String requestCode) {
		Intent intent = new Intent(context, CourseTypeActivity.class);
		intent.putExtra("title", title);
		intent.putExtra("requestCode", requestCode);
		context.startActivity(intent);
	}

	@Override
	public void setLayout() {
		setContentView(R.layout.course_type_activity);
	}

	@Override
	public void onDataReady() {
		super.onDataReady();

		requestCode = getIntent().getStringExtra("requestCode");
		header.setup(getIntent().getStringExtra("title"), new CourseTypeBarListener(this));
		adapter = new CourseListAdapter(this, items);
		// Rows are built by CourseListAdapter with its select mode switched on.
		adapter.enableSelectMode();
		listView.setAdapter(adapter);
		listView.setEmptyView(3);
		// With load-more and refresh both disabled, a refresh listener is still attached but the
		// list does not offer either gesture.
		listView.setLoadMoreAble(false);
		listView.setRefreshListener(new CourseTypeRefreshListener(this));
		listView.setRefreshAble(false);

		showLoading();
		loadCourseTypes();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	public final void loadCourseTypes() {
		ApiClient.loadCourseTypes(requestCode, new CourseTypeColumnCallback(this));
	}

	public final void loadItems() {
		// Sends the selected column's id as a string, with pageNo and a page size of 20.
		ApiClient.loadColumnItems(columns.get(pickerView.getCurrentCheckIndex()).getColumnId() + "", pageNo, 20, new CourseTypeListCallback(this));
	}

	public final void resetList() {
		// Unlike the topic screen's resetList, this one also dismisses the progress dialog before
		// ending the list states.
		dismissProgressDialog();
		listView.finishRefresh();
		listView.finishLoadMore();
		listView.showFooter();
	}

	///////////////////////////////////////////////////////////////////////////
	// accessors
	///////////////////////////////////////////////////////////////////////////

	public static RefreshListView getListView(CourseTypeActivity activity) {
		return activity.listView;
	}

	public static int getPageNo(CourseTypeActivity activity) {
		return activity.pageNo;
	}

	/**
	 * A post-increment: it returns the current page and stores the next; for example, pageNo 2
	 * returns 2 and leaves 3.
	 */
	public static int nextPageNo(CourseTypeActivity activity) {
		return activity.pageNo++;
	}

	public static void callLoadItems(CourseTypeActivity activity) {
		activity.loadItems();
	}

	public static List<NewColumnVo> getColumns(CourseTypeActivity activity) {
		return activity.columns;
	}

	public static V4_HorizontalPickerView_Second getPickerView(CourseTypeActivity activity) {
		return activity.pickerView;
	}

	public static ArrayList getItems(CourseTypeActivity activity) {
		return activity.items;
	}

	public static CourseListAdapter getAdapter(CourseTypeActivity activity) {
		return activity.adapter;
	}

	public static void callResetList(CourseTypeActivity activity) {
		activity.resetList();
	}

	public static int setPageNo(CourseTypeActivity activity, int pageIndex) {
		return activity.pageNo = pageIndex;
	}

	/**
	 * Takes a raw list and returns it as assigned; loadItems needs this to have run first.
	 */
	public static List setColumns(CourseTypeActivity activity, List datas) {
		return activity.columns = datas;
	}

	public static void showToast(CourseTypeActivity activity, String msg) {
		activity.showMessage(msg);
	}

	public static void showError(CourseTypeActivity activity, String message) {
		activity.showMessage(message);
	}

	public static void showHint(CourseTypeActivity activity, String msg) {
		activity.showMessage(msg);
	}

    // ---- accessors used by the helper classes ----

    public void hideLoading() { this.dismissProgressDialog(); }
}
