/*
 * Applies one page of joined classes. It parses the body as an array, clears the list on page 1,
 * appends the rows and redraws. Both success and failure end with finishLoading.
 */
package app.enterprise.classlist.listener;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;

import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity.JoinedClassListActivity;
import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.bean.MyJoinClassVo;

import java.util.List;

public class JoinedClassResponseHandler extends HttpCallback {
	public final JoinedClassListActivity activity;

	public JoinedClassResponseHandler(JoinedClassListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String responseBody, int errCode, String errMessage) {
		List<MyJoinClassVo> result = GsonUtils.fromJsonArray(responseBody, MyJoinClassVo[].class);
		if (JoinedClassListActivity.getPage(activity) == 1)
			JoinedClassListActivity.getJoinedClasses(activity).clear();
		// Only exactly 20 rows advance the page and turn load-more on. For example, 20 rows move
		// page 1 to 2, while 15 rows keep the page and turn load-more off.
		if (result.size() == 20) {
			JoinedClassListActivity.nextPage(activity);
			JoinedClassListActivity.getListView(activity).setLoadMoreAble(true);
		} else
			JoinedClassListActivity.getListView(activity).setLoadMoreAble(false);
		JoinedClassListActivity.getJoinedClasses(activity).addAll(result);
		JoinedClassListActivity.getAdapter(activity).notifyDataSetChanged();
		JoinedClassListActivity.finishLoading(activity);
	}

	@Override
	public void onFailure(int errCode, String errMessage) {
		JoinedClassListActivity.showToast(activity, errMessage);
		JoinedClassListActivity.finishLoading(activity);
	}
}
