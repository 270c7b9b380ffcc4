/*
 * Watches scrolling of the task-notice list for two things: it hides the new-notice banner once
 * the newest message is visible, and it requests the next page near the end. The loading flag acts
 * as a gate. It is cleared here before each request and set again by TaskNoticeLoadCallback when
 * more pages remain or a load fails.
 */
package app.notice.listener;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sylefen.saas_reconfiguration.modules.notice.activity.TaskNoticeActivity;

public class TaskNoticeScrollListener extends RecyclerView.OnScrollListener{
    public final TaskNoticeActivity taskNoticeActivity;

    public TaskNoticeScrollListener(TaskNoticeActivity taskNoticeActivity) {
        this.taskNoticeActivity = taskNoticeActivity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        int lastItem = TaskNoticeActivity.getLayoutManager(taskNoticeActivity).findLastVisibleItemPosition();

        // Hides the banner when the last visible item is the message whose uuid the activity
        // stores as the last one.
        if(TaskNoticeActivity.getAdapter(taskNoticeActivity).getItem(lastItem) != null
                && TaskNoticeActivity.getAdapter(taskNoticeActivity).getItem(lastItem).getUuid().equals(TaskNoticeActivity.getLastMsgUuid(taskNoticeActivity)))
            TaskNoticeActivity.getNewNoticeLayout(taskNoticeActivity).setVisibility(View.GONE);

        // Loads the next page when within 3 items of the end, for example at position 17 of 20,
        // and only while more pages remain and no page is on its way.
        if(newState == RecyclerView.SCROLL_STATE_IDLE
                && TaskNoticeActivity.isLoading(taskNoticeActivity) && lastItem >= TaskNoticeActivity.getLayoutManager(taskNoticeActivity).getItemCount() - 3)
        {
            // The flag is cleared before the request, so further idle events cannot start a second
            // load for the same page.
            TaskNoticeActivity.setLoading(taskNoticeActivity, false);
            // The page is raised here; a failed load lowers it again when it is above 1.
            TaskNoticeActivity.incrementPageNumber(taskNoticeActivity);
            TaskNoticeActivity.setPageSize(taskNoticeActivity, 20);
            TaskNoticeActivity.setLoadDirection(taskNoticeActivity, "up");
            TaskNoticeActivity.triggerLoadNotices(taskNoticeActivity);
        }
    }
}
