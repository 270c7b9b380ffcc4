/*
 * Merges one page of sign-in records for the selected date into PersonStatisticsFragment.signList.
 * It updates load-more from the page length, then calls refreshList.
 */
package app.classroom.stats;

import com.sylefen.saas_reconfiguration.modules.project.bean.ClassUserSignVo;

import app.ui.util.GsonUtils;
import app.http.callbacks.HttpCallback;

import java.util.List;

public class PersonSignListCallback extends HttpCallback {
	public final PersonStatisticsFragment fragment;

	public PersonSignListCallback(PersonStatisticsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onNoResult(String result, int count, String dataStr) {
		if (fragment.pageNo == 1) {
			fragment.signList.clear();
		}
		List<ClassUserSignVo> signList = GsonUtils.fromJsonArray(result, ClassUserSignVo[].class);
		// With pageSize 20, a reply of 12 rows is the last page and disables load-more, while
		// exactly 20 leaves it enabled.
		if (signList.size() < fragment.pageSize) {
			fragment.listView.setLoadMoreAble(false);
		} else {
			fragment.listView.setLoadMoreAble(true);
		}
		fragment.signList.addAll(signList);
		fragment.adapter.notifyDataSetChanged();
		fragment.refreshList();
	}

	@Override
	public void onError(int errorCode, String errorMessage) {
		// Undo the increment made by onLoadMore so a later load-more retries the same page.
		if (fragment.pageNo > 1) {
			fragment.pageNo--;
		}
		fragment.showToast(errorMessage);
		fragment.refreshList();
	}
}
