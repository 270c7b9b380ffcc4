/*
 * Applies one page of class members from the server to the member list screen. On success a first
 * page replaces the list, later pages are appended, and load-more stays enabled only when the page
 * came back full. On failure the page counter is stepped back, so the next load-more asks for the
 * same page again. Both paths end the list's refresh state.
 */
package app.project.listener;

import app.ui.util.GsonUtils;
import app.http.callbacks.HttpCallback;
import com.sylefen.saas_reconfiguration.modules.project.activity.ClassMemberListActivity;
import com.sylefen.saas_reconfiguration.modules.project.bean.ClassUserVo;

import java.util.List;

public class ClassMemberListCallback extends HttpCallback {
	public final ClassMemberListActivity activity;

	public ClassMemberListCallback(ClassMemberListActivity act) {
		this.activity = act;
	}

	@Override
	public void onSuccess(String t, int totalPages, String message) {
		// Page 1 means a refresh, so the old rows are cleared before the new page is appended.
		if (ClassMemberListActivity.getPageNo(activity) == 1) {
			ClassMemberListActivity.getMembers(activity).clear();
		}

		List<ClassUserVo> list = GsonUtils.fromJsonArray(t, ClassUserVo[].class);

		// A short page means there is nothing more to load
		if (list.size() < ClassMemberListActivity.getPageSize(activity)) {
			ClassMemberListActivity.getListView(activity).setLoadMoreAble(false);
		} else {
			ClassMemberListActivity.getListView(activity).setLoadMoreAble(true);
		}

		ClassMemberListActivity.getMembers(activity).addAll(list);
		ClassMemberListActivity.getAdapter(activity).notifyDataSetChanged();
		ClassMemberListActivity.refreshList(activity);
	}

	@Override
	public void onFailure(int errorNo, String strMsg) {
		// Page 1 is never decremented, which keeps the counter at 1 or more.
		if (ClassMemberListActivity.getPageNo(activity) > 1) {
			ClassMemberListActivity.prevPageNo(activity);
		}

		ClassMemberListActivity.refreshList(activity);
		ClassMemberListActivity.showToast(activity, strMsg);
	}

}
