/*
 * Handles one page of research history. It parses the results, appends them to the shared list,
 * notifies the adapter and reloads the list. A failure shows the message and also reloads the
 * list.
 */
package app.audio.exam;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;

import com.sylefen.saas_reconfiguration.modules.examination.activity.ResearchHistoryActivity;
import com.sylefen.saas_reconfiguration.modules.examination.bean.ExamLibraryResultVo;

import java.util.List;

public class ResearchHistoryLoadCallback extends HttpCallback {
    public ResearchHistoryLoadCallback(ResearchHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String t, int totalPages, String strMsg) {
        final List<ExamLibraryResultVo> list = GsonUtils.fromJsonArray(t, ExamLibraryResultVo[].class);
        // The list is cleared only on page 1, so a refresh replaces it while load-more appends.
        if (ResearchHistoryActivity.getPageNo(activity) == 1) {
            ResearchHistoryActivity.getExamResults(activity).clear();
        }
        // A full page of 20 items means more may follow
        if (list.size() == 20) {
            // The page number advances only here, so the next load-more requests the following
            // page. A short page, say 13 items, turns loading more off.
            ResearchHistoryActivity.nextPage(activity);
            ResearchHistoryActivity.getListView(activity).setLoadMoreAble(true);
        } else {
            ResearchHistoryActivity.getListView(activity).setLoadMoreAble(false);
        }
        ResearchHistoryActivity.getExamResults(activity).addAll(list);
        ResearchHistoryActivity.getAdapter(activity).notifyDataSetChanged();
        ResearchHistoryActivity.reloadList(activity);
    }

    @Override
    public void onFailure(int errorNo, String strMsg) {
        ResearchHistoryActivity.showMessage(activity, strMsg);
        ResearchHistoryActivity.reloadList(activity);
    }

    public final ResearchHistoryActivity activity;
}
