/*
 * Merges one page of work notice records into the activity's list, page number and loading flag,
 * which WorkNoticeScrollListener also reads and sets. A reply at page number 0 counts as the first
 * fetch. It replaces the list, stores its size as the new-notice count, advances to page 1 with
 * size 20 and direction up, then requests again through triggerLoadNotices. Later replies append
 * to the list.
 */
package app.notice.listener;

import com.sylefen.saas_reconfiguration.modules.notice.activity.WorkNoticeActivity;
import com.sylefen.saas_reconfiguration.modules.notice.bean.MessageWorkRecordVo;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;

import java.util.List;

public class WorkNoticeCallback extends HttpCallback {
    public final WorkNoticeActivity activity;

    public WorkNoticeCallback(WorkNoticeActivity workNoticeActivity) {
        this.activity = workNoticeActivity;
    }

    @Override
    public void onSuccess(String result, int total, String msg) {
        List page = GsonUtils.fromJsonArray(result, MessageWorkRecordVo[].class);
        if (WorkNoticeActivity.getPageNumber(this.activity) == 0) {
            WorkNoticeActivity.incrementPageNumber(this.activity);
            WorkNoticeActivity.setPageSize(this.activity, 20);
            WorkNoticeActivity.setLoadDirection(this.activity, "up");
            WorkNoticeActivity.getRecords(this.activity).clear();
            WorkNoticeActivity.getRecords(this.activity).addAll(page);
            WorkNoticeActivity.setNewNoticeCount(this.activity, WorkNoticeActivity.getRecords(this.activity).size());
            WorkNoticeActivity.triggerLoadNotices(this.activity);
            return;
        }
        // Fewer records than the page size means the end. With a size of 20, a reply of 5 sets
        // loading to false so scrolling stops fetching, while a full 20 keeps it true.
        if (page.size() < WorkNoticeActivity.getPageSize(this.activity)) {
            WorkNoticeActivity.setLoading(this.activity, false);
        } else {
            WorkNoticeActivity.setLoading(this.activity, true);
        }
        WorkNoticeActivity.getRecords(this.activity).addAll(page);
        WorkNoticeActivity.getAdapter(this.activity).notifyDataSetChanged();
        // The first appended page is shown from its top row.
        if (WorkNoticeActivity.getPageNumber(this.activity) == 1) {
            WorkNoticeActivity.getRecyclerView(this.activity).scrollToPosition(0);
        }
        WorkNoticeActivity.updateEmptyViewFor(this.activity);
    }

    @Override
    public void onFailure(int code, String msg) {
        // Rolls back the page counter and lets scrolling ask again, so the failed page is retried.
        // Pages 0 and 1 are never decremented.
        if (WorkNoticeActivity.getPageNumber(this.activity) > 1) {
            WorkNoticeActivity.decrementPageNumber(this.activity);
            WorkNoticeActivity.setLoading(this.activity, true);
        }
        WorkNoticeActivity.updateEmptyViewFor(this.activity);
        WorkNoticeActivity.setTitleText(this.activity, msg);
    }
}
