/*
 * Handles the answer to a course list page request from ClassCourseListActivity by merging each
 * page into the screen's shared course list. ClassCourseRefreshListener sets the page number
 * before each request. A successful page is parsed, appended and shown. A failure rolls the page
 * number back, so the next load-more asks for the same page again.
 */
package app.project.listener;

import app.ui.util.GsonUtils;
import app.http.callbacks.HttpCallback;

import com.sylefen.saas_reconfiguration.modules.project.activity.ClassCourseListActivity;
import com.sylefen.saas_reconfiguration.modules.project.bean.ClassCourseVo;

import java.util.List;

public class ClassCourseListRequestCallback extends HttpCallback {
	public final ClassCourseListActivity activity;
	public ClassCourseListRequestCallback(ClassCourseListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(String data, int code, String msg) {
		// Page 1 means a refresh, so the old rows are dropped before the new ones are added; later
		// pages are only appended.
		if(ClassCourseListActivity.getPage(activity)==1)
			ClassCourseListActivity.getCourses(activity).clear();
		
		final List<ClassCourseVo> pageCourses = GsonUtils.fromJsonArray(data,ClassCourseVo[].class);
		// A page shorter than the page size counts as the last page: for example, 7 rows with a
		// page size of 10 turns load-more off.
		if(pageCourses.size()<ClassCourseListActivity.getPageSize(activity))
			ClassCourseListActivity.getListView(activity).setLoadMoreAble(false);
		else
			ClassCourseListActivity.getListView(activity).setLoadMoreAble(true);
		
		ClassCourseListActivity.getCourses(activity).addAll(pageCourses);
		ClassCourseListActivity.getAdapter(activity).notifyDataSetChanged();
		ClassCourseListActivity.notifyRefreshFinished(activity);
	}
	
	@Override
	public void onFailure(int code, String error) {
		if(ClassCourseListActivity.getPage(activity)>1)
			ClassCourseListActivity.decrementPage(activity);

		ClassCourseListActivity.notifyRefreshFinished(activity);
		ClassCourseListActivity.showToast(activity, error);
	}
}
