/*
 * Turns the server's JSON array into MessageTaskRecordVo items and merges them into
 * TaskNoticeActivity's record list. A page number of 0 marks a first load, which replaces the
 * list, moves paging to page 1 and triggers another load; later pages are appended and the adapter
 * is refreshed. The loading flag set here gates scrolling's next request, and on failure the page
 * steps back so it can be fetched again.
 */
package app.notice.listener;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;
import com.sylefen.saas_reconfiguration.modules.notice.activity.TaskNoticeActivity;
import com.sylefen.saas_reconfiguration.modules.notice.bean.MessageTaskRecordVo;

import java.util.List;

public class TaskNoticeLoadCallback extends HttpCallback {
    public final TaskNoticeActivity taskNoticeActivity;

    public TaskNoticeLoadCallback(TaskNoticeActivity taskNoticeActivity) {
        this.taskNoticeActivity = taskNoticeActivity;
    }

    @Override
    public void onSuccess(String content, int lastPageNum, String notice) {
        List<MessageTaskRecordVo> list = GsonUtils.fromJsonArray(content, MessageTaskRecordVo[].class);
        // Page 0 is the first load; it raises the page number to 1, so every later success takes
        // the append branch.
        if(TaskNoticeActivity.getPageNumber(taskNoticeActivity) == 0)
        {
            TaskNoticeActivity.incrementPageNumber(taskNoticeActivity);
            TaskNoticeActivity.setPageSize(taskNoticeActivity, 20);
            TaskNoticeActivity.setLoadDirection(taskNoticeActivity, "up");
            TaskNoticeActivity.getRecords(taskNoticeActivity).clear();
            TaskNoticeActivity.getRecords(taskNoticeActivity).addAll(list);
            // The list size after the replace becomes the position that TaskNoticeTopClickListener
            // scrolls to.
            TaskNoticeActivity.setLastVisiblePosition(taskNoticeActivity, TaskNoticeActivity.getRecords(taskNoticeActivity).size());
            TaskNoticeActivity.triggerLoadNotices(taskNoticeActivity);
        }
        else
        {
            // Fewer records than the page size end paging: with a size of 20, a page of 5 clears
            // the flag so scrolling stops asking, while 20 records leave it set.
            if(list.size() < TaskNoticeActivity.getPageSize(taskNoticeActivity))
                TaskNoticeActivity.setLoading(taskNoticeActivity, false);
            else
                TaskNoticeActivity.setLoading(taskNoticeActivity, true);
            TaskNoticeActivity.getRecords(taskNoticeActivity).addAll(list);

            TaskNoticeActivity.getAdapter(taskNoticeActivity).notifyDataSetChanged();

            // On page 1 with items present, the list jumps back to the top.
            if(TaskNoticeActivity.getPageNumber(taskNoticeActivity) == 1 && TaskNoticeActivity.getAdapter(taskNoticeActivity).getItemCount() > 0){
                TaskNoticeActivity.getRecyclerView(taskNoticeActivity).scrollToPosition(0);
            }

            TaskNoticeActivity.updateEmptyViewFor(taskNoticeActivity);
        }
    }

    @Override
    public void onFailure(int errorNo, String strMsg) {
        // Pages above 1 step back, and scrolling may ask again, so the failed page is retried.
        // Page 0 and 1 stay as they are.
        if(TaskNoticeActivity.getPageNumber(taskNoticeActivity) > 1) {
            TaskNoticeActivity.decrementPageNumber(taskNoticeActivity);
            TaskNoticeActivity.setLoading(taskNoticeActivity, true);
        }
        TaskNoticeActivity.updateEmptyViewFor(taskNoticeActivity);
        TaskNoticeActivity.setTitleText(taskNoticeActivity, strMsg);
    }
}
