/*
 * Shows the user's collected courses in a paged, pull-to-refresh list. The same screen also works
 * as a picker when the "pick_course_vo" and "pick_mode" extras are given. In pick mode, previously
 * checked courses are passed into the adapter. returnPickedCourses sends the adapter's selection
 * back as the result. Loading, paging and refresh handling are driven from callback objects
 * through the static accessors, which read and move pageIndex and call loadCollections and
 * finishRefresh.
 */
package com.sylefen.saas_reconfiguration.modules.circle.activity;

import android.content.Intent;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.circle.bean.CoursePickUtilsVo;
import com.sylefen.saas_reconfiguration.modules.study.bean.CourseItemBean;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;

import app.base.BaseActivity2;
import app.util.MessageUtils;
import app.circle.callback.StudyCollectionLoadCallback;
import app.circle.callback.StudyCollectionMenuCallback;
import app.circle.callback.StudyCollectionRefreshListener;
import app.course.adapter.CourseListAdapter;
import app.http.callbacks.ApiClient;

import java.util.ArrayList;
import java.util.List;

public class StudyCollectionActivity extends BaseActivity2 {

	public CourseListAdapter adapter;
	public ArrayList<CourseItemBean> collections = new ArrayList<CourseItemBean>();

	@BindView(id = R.id.list_my_collection)
	public RefreshListView listView;

	@BindView(id = R.id.ll_header)
	public V4_HeaderViewDark header;

	@BindView(id = R.id.my_collection_num)
	public TextView collectionCountText;
	
	/**
	 * Page size and 1-based page number sent with each fetch; nextPageIndex and setPageIndex move
	 * the page number.
	 */
	public int pageSize = 20;
	public int pageIndex = 1;
	
	/**
	 * Pick mode shows a right-hand header action and preselects checkedCourses.
	 */
	public boolean pickMode = false;
	public List<CourseItemBean> checkedCourses = new ArrayList<CourseItemBean>();

	@Override
	public void initData() {
		if (getIntent().getExtras() != null) {
			pickMode = getIntent().getBooleanExtra("pick_mode", false);
			if (getIntent().getExtras().containsKey("pick_course_vo")) {
				// The serialized picker value carries the courses chosen earlier; a null list
				// leaves checkedCourses empty.
				CoursePickUtilsVo vo = (CoursePickUtilsVo) getIntent().getSerializableExtra("pick_course_vo");
				if (vo.getCheckedCourseList() != null) {
					checkedCourses.addAll(vo.getCheckedCourseList());
				}
			}
		}	
	}

	@Override
	public void setLayout() {
		setContentView(R.layout.act_study_collection);
	}

	public final void loadCollections() {
		// Requests one page using the current pageIndex and pageSize; StudyCollectionLoadCallback
		// handles the response.
		MessageUtils.showLoading(this);
		
		StudyCollectionLoadCallback callback = new StudyCollectionLoadCallback(this);
		ApiClient.fetchCollections(pageIndex, pageSize, "", callback);
	}
	
	public final void finishRefresh() {
		// Both refresh and load-more indicators are stopped, since one method serves pull-down and
		// pull-up.
		listView.finishRefresh();
		listView.finishLoadMore();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// The adapter is null until onDataReady. After that, returning to this screen redraws the
		// rows so they match the current list data.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}
	
	public final void returnPickedCourses() {
		// Replaces the earlier selection with the adapter's current one and returns it under the
		// same "pick_course_vo" key it was read from.
		checkedCourses.clear();
		checkedCourses.addAll(adapter.getSelectedCourses());
		setResult(RESULT_OK, new Intent().putExtra("pick_course_vo", new CoursePickUtilsVo(checkedCourses)));
		finish();
	}

	@Override
	public void onDataReady() {		
		
		StudyCollectionMenuCallback callback = new StudyCollectionMenuCallback(this);
		if (pickMode) {
			// Pick mode adds right-hand header text; both modes share one callback.
			header.initHeaderWithRightText(getString(R.string.study_collection_activity_001), getString(R.string.study_collection_activity_002), callback);
		} else {
			header.initHeader(getString(R.string.study_collection_activity_001), callback);
		}
		
		loadCollections();
		adapter = new CourseListAdapter(this, collections);
		if (pickMode) {
			// Marks the previously picked courses in the list.
			adapter.setCourses(checkedCourses);
		}
		listView.setAdapter(adapter);
		listView.setEmptyView(1);
		listView.setRefreshListener(new StudyCollectionRefreshListener(this));
	}

    public static CourseListAdapter getAdapter(StudyCollectionActivity activity) {
        return activity.adapter;
    }

    public static TextView getCollectionCountText(StudyCollectionActivity activity) {
        return activity.collectionCountText;
    }

    public static RefreshListView getListView(StudyCollectionActivity activity) {
        return activity.listView;
    }

    public static int getPageIndex(StudyCollectionActivity activity) {
        return activity.pageIndex;
    }

    public static int getPageSize(StudyCollectionActivity activity) {
        return activity.pageSize;
    }

    public static void setPageIndex(StudyCollectionActivity activity, int value) {
        activity.pageIndex = value;
    }

    public static void showCollectionError(StudyCollectionActivity activity, String message) {
        activity.showMessage(message);
    }

    public static void showCollectionMessage(StudyCollectionActivity activity, String message) {
        activity.showMessage(message);
    }

    public static void callFinishRefresh(StudyCollectionActivity activity) {
        activity.finishRefresh();
    }

    public static void callLoadCollections(StudyCollectionActivity activity) {
        activity.loadCollections();
    }

    public static int nextPageIndex(StudyCollectionActivity activity) {
        // Post-increment: returns the page number before advancing, e.g. 1 is returned and
        // pageIndex becomes 2.
        return activity.pageIndex++;
    }

	public static List<CourseItemBean> getCollectionItems(StudyCollectionActivity activity) {
		return activity.collections;
	}

	public static void callReturnPicked(StudyCollectionActivity activity) {
		activity.returnPickedCourses();
	}
}
