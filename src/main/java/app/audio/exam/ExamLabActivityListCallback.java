/*
 * Updates one exam activity entry after a reload. It takes the first parsed item and replaces the
 * first list element that has the same library id, then notifies the adapter. An empty response, a
 * missing list or adapter, or no match leaves everything unchanged. A failure shows the error
 * through the activity.
 */
package app.audio.exam;

import com.sylefen.saas_reconfiguration.modules.examination.activity.ExamLabActivity;
import com.sylefen.saas_reconfiguration.modules.examination.bean.ExamActivityBean;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;

import java.util.List;

/**
 * Replaces the matching entry (same library id) in the ExamLabActivity list with the reloaded one.
 */
public class ExamLabActivityListCallback extends HttpCallback {
    public final ExamLabActivity activity;

    public ExamLabActivityListCallback(ExamLabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response, int pageSize, String resultId) {
        List<ExamActivityBean> list = GsonUtils.fromJsonArray(response, ExamActivityBean[].class);
        if (list.isEmpty()) {
            return;
        }
        // Only the first returned item is used; any further items are ignored.
        ExamActivityBean newDetail = list.get(0);
        if (ExamLabActivity.getActivities(activity) == null || ExamLabActivity.getAdapter(activity) == null) {
            return;
        }
        for (int i = 0; i < ExamLabActivity.getActivities(activity).size(); i++) {
            // The loop breaks after the first match, so a later entry with the same library id
            // keeps its old data.
            if (ExamLabActivity.getActivities(activity).get(i).getLibraryId() == newDetail.getLibraryId()) {
                ExamLabActivity.getActivities(activity).set(i, newDetail);
                ExamLabActivity.getAdapter(activity).notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void onFailure(int resultId, String desc) {
        ExamLabActivity.showError(activity, desc);
    }
}
