/*
 * Merges one page of discussion subjects from the server into DiscussListFragment through its
 * static accessors. Page 1 replaces the rows, later pages append, and a short page turns load-more
 * off.
 */
package app.classroom.stats;

import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.bean.DiscussSubjectMiniVo;

import app.ui.util.GsonUtils;
import app.http.callbacks.HttpCallback;

import java.util.List;

public class DiscussListCallback extends HttpCallback {
	public final DiscussListFragment fragment;

	public DiscussListCallback(DiscussListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onNoResult(String result, int count, String dataStr) {
		// Clearing only on page 1 lets pull-to-refresh replace the list while load-more appends to
		// it.
		if (DiscussListFragment.getPageNo(fragment) == 1) {
			DiscussListFragment.getItems(fragment).clear();
		}
		List<DiscussSubjectMiniVo> surveyList = GsonUtils.fromJsonArray(result, DiscussSubjectMiniVo[].class);
		// A reply with fewer rows than the page size is the last page, so load-more is switched
		// off. A full page keeps it on.
		if (surveyList.size() < DiscussListFragment.getPageSize(fragment)) {
			DiscussListFragment.getListView(fragment).setLoadMoreAble(false);
		} else {
			DiscussListFragment.getListView(fragment).setLoadMoreAble(true);
		}
		DiscussListFragment.getItems(fragment).addAll(surveyList);
		DiscussListFragment.getAdapter(fragment).notifyDataSetChanged();
		DiscussListFragment.refreshList(fragment);
	}

	@Override
	public void onError(int errorCode, String errorMessage) {
		DiscussListFragment.showToast(fragment, errorMessage);
		// Step the page number back so the next load-more asks for the page that failed again.
		// Page 1 is never lowered.
		if (DiscussListFragment.getPageNo(fragment) > 1) {
			DiscussListFragment.previousPageNo(fragment);
		}
		DiscussListFragment.refreshList(fragment);
	}
}
