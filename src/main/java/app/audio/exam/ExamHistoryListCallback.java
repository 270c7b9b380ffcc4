/*
 * Handles one page of exam history. It parses the list, clears the stored results when the page
 * index is 1, appends the page, notifies the adapter and ends the refresh state. A failure shows a
 * toast and also ends the refresh, so the spinner never stays on.
 */
package app.audio.exam;

import com.sylefen.saas_reconfiguration.modules.examination.activity.ExamHistoryActivity;
import com.sylefen.saas_reconfiguration.modules.examination.bean.ExamLibraryResultVo;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;

import java.util.List;

/**
 * Fills the history list of ExamHistoryActivity page by page; a full page of 20 enables loading more.
 */
public class ExamHistoryListCallback extends HttpCallback {
    public final ExamHistoryActivity activity;

    public ExamHistoryListCallback(ExamHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response, int pageSize, String resultId) {
        List<ExamLibraryResultVo> newList =
                GsonUtils.fromJsonArray(response, ExamLibraryResultVo[].class);
        // The page index is checked before it is advanced below, so a refresh at index 1 replaces
        // the list instead of adding to it.
        if (ExamHistoryActivity.getPageIndex(activity) == 1) {
            ExamHistoryActivity.getResults(activity).clear();
        }
        // Exactly 20 items means more may follow, so the index advances and load-more is turned
        // on. For example, 20 items on page 1 move the index to 2, while 13 items turn load-more
        // off and keep the index.
        if (newList.size() == 20) {
            ExamHistoryActivity.nextPageIndex(activity);
            ExamHistoryActivity.getListView(activity).setLoadMoreAble(true);
        } else {
            ExamHistoryActivity.getListView(activity).setLoadMoreAble(false);
        }
        ExamHistoryActivity.getResults(activity).addAll(newList);
        ExamHistoryActivity.getAdapter(activity).notifyDataSetChanged();
        ExamHistoryActivity.stopRefresh(activity);
    }

    @Override
    public void onFailure(int resultId, String desc) {
        ExamHistoryActivity.showToast(activity, desc);
        ExamHistoryActivity.stopRefresh(activity);
    }
}
