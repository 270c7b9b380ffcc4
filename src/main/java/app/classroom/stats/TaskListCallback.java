package app.classroom.stats;

import android.support.v4.app.FragmentActivity;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.project.activity.ClassTaskListActivity;
import com.sylefen.saas_reconfiguration.modules.project.bean.ClassResVo;

import app.ui.util.GsonUtils;
import app.http.callbacks.HttpCallback;

import java.util.List;

public class TaskListCallback extends HttpCallback {
	public final TodoClassTaskFragment fragment;

	public TaskListCallback(TodoClassTaskFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onNoResult(String result, int count, String dataStr) {
		if (fragment.pageNo == 1) {
			fragment.taskList.clear();
			// The reply can arrive after the fragment is detached, so a null activity skips the
			// tab update.
			FragmentActivity activity = fragment.getActivity();
			if (activity != null) {
				((ClassTaskListActivity) activity).checkTab(0, fragment.getString(R.string.todo_class_task_fragment_002, count));
			}
		}
		List<ClassResVo> resList = GsonUtils.fromJsonArray(result, ClassResVo[].class);
		// pageSize is 30 here, so a reply of 30 keeps load-more on and 29 turns it off.
		if (resList.size() < fragment.pageSize) {
			fragment.listView.setLoadMoreAble(false);
		} else {
			fragment.listView.setLoadMoreAble(true);
		}
		fragment.taskList.addAll(resList);
		fragment.taskAdapter.notifyDataSetChanged();
		fragment.refreshList();
	}

	@Override
	public void onError(int errorCode, String errorMessage) {
		// Roll back the page increment from onLoadMore so the failed page is requested again next
		// time.
		if (fragment.pageNo > 1) {
			fragment.pageNo--;
		}
		fragment.refreshList();
		fragment.showToast(errorMessage);
	}
}
