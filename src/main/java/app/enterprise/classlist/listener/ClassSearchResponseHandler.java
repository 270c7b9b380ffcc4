/*
 * Applies one page of class search results. It shows the result header, replaces the list on page
 * 1 or appends to it otherwise, and uses the page size of 20 to decide whether another page
 * exists. Both success and failure end with finishLoading.
 */
package app.enterprise.classlist.listener;

import android.view.View;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;

import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity.ClassSearchActivity;
import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.bean.ClassDefineAllVo;

import java.util.List;

public class ClassSearchResponseHandler extends HttpCallback {
	public final ClassSearchActivity activity;

	public ClassSearchResponseHandler(ClassSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String responseBody, int errCode, String errMessage) {
		List<ClassDefineAllVo> items = GsonUtils.fromJsonArray(responseBody, ClassDefineAllVo[].class);
		ClassSearchActivity.getResultHeader(activity).setVisibility(View.VISIBLE);
		// The count text is filled from errCode, not from the number of parsed items.
		ClassSearchActivity.getResultSizeText(activity).setText("" + errCode);
		if (ClassSearchActivity.getPage(activity) == 1)
			ClassSearchActivity.getClassList(activity).clear();
		// A page of 20 or more items advances the page number, so the next load-more fetches the
		// following page. For example, 8 items leave the page unchanged and turn load-more off.
		if (items.size() >= 20) {
			ClassSearchActivity.nextPage(activity);
			ClassSearchActivity.getListView(activity).setLoadMoreAble(true);
		} else
			ClassSearchActivity.getListView(activity).setLoadMoreAble(false);
		ClassSearchActivity.getClassList(activity).addAll(items);
		ClassSearchActivity.getAdapter(activity).notifyDataSetChanged();
		ClassSearchActivity.finishLoading(activity);
	}

	@Override
	public void onFailure(int errCode, String errMessage) {
		ClassSearchActivity.showToast(activity, errMessage);
		ClassSearchActivity.finishLoading(activity);
	}
}
