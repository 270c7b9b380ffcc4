/*
 * Merges one page of search results into ExamSubmitRecordSearchActivity's list and updates the
 * total count shown, the load-more flag and the result view.
 */
package app.usercenter.callback;

import com.sylefen.saas_reconfiguration.modules.usercenter.activity.ExamSubmitRecordSearchActivity;
import com.sylefen.saas_reconfiguration.modules.usercenter.bean.ExamSubmitRecordVo;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;

import java.util.List;

public class ExamSubmitRecordSearchCallback extends HttpCallback {
	public final ExamSubmitRecordSearchActivity activity;

	public ExamSubmitRecordSearchCallback(ExamSubmitRecordSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String data, int maxSize, String other) {
		// Page 1 means a new search, so old records are cleared first. Later pages are appended.
		if (ExamSubmitRecordSearchActivity.getPageIndex(activity) == 1) {
			ExamSubmitRecordSearchActivity.getRecords(activity).clear();
		}
		List<ExamSubmitRecordVo> results = GsonUtils.fromJsonArray(data, ExamSubmitRecordVo[].class);
		// Load-more stays enabled only when a full page came back. For example, with a page size
		// of 20, receiving 20 keeps it on and receiving 13 turns it off.
		ExamSubmitRecordSearchActivity.getListView(activity).setLoadMoreAble(results.size() >= ExamSubmitRecordSearchActivity.getPageSize(activity));
		ExamSubmitRecordSearchActivity.getRecords(activity).addAll(results);
		ExamSubmitRecordSearchActivity.getAdapter(activity).notifyDataSetChanged();
		// maxSize is shown as the total match count, not the size of this page.
		ExamSubmitRecordSearchActivity.getTvSearchResultSize(activity).setText(maxSize + "");
		ExamSubmitRecordSearchActivity.callShowResult(activity);
	}

	@Override
	public void onFailure(int code, String err) {
		// A failed later page rolls the page index back so the next load-more asks for the same
		// page again. Page 1 is never lowered.
		if (ExamSubmitRecordSearchActivity.getPageIndex(activity) > 1) {
			ExamSubmitRecordSearchActivity.getAndDecrementPageIndex(activity);
		}
		ExamSubmitRecordSearchActivity.callShowResult(activity);
		ExamSubmitRecordSearchActivity.callShowToast(activity, err);
	}
}
