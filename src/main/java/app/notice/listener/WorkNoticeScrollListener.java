package app.notice.listener;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sylefen.saas_reconfiguration.modules.notice.activity.WorkNoticeActivity;

/**
 * Hides the new-notice banner once the last new message is visible, and pages in more notices near
 * the list end.
 */
public class WorkNoticeScrollListener extends RecyclerView.OnScrollListener {
    public final WorkNoticeActivity activity;

    public WorkNoticeScrollListener(WorkNoticeActivity workNoticeActivity) {
        this.activity = workNoticeActivity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        int lastVisiblePosition = WorkNoticeActivity.getLayoutManager(this.activity).findLastVisibleItemPosition();
        // Hides the banner when the last visible row is the newest unread
        // message.
        if (WorkNoticeActivity.getAdapter(this.activity).getItem(lastVisiblePosition) != null && WorkNoticeActivity.getAdapter(this.activity).getItem(lastVisiblePosition).getUuid().equals(WorkNoticeActivity.getLastMsgUuid(this.activity))) {
            WorkNoticeActivity.getNewNoticeLayout(this.activity).setVisibility(View.GONE);
        }
        // Prefetches the next page when the last visible row is within three of the end, for
        // example at row 17 of 20; no other page is asked for until this one is answered.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && WorkNoticeActivity.isLoading(this.activity) && lastVisiblePosition >= WorkNoticeActivity.getLayoutManager(this.activity).getItemCount() - 3) {
            WorkNoticeActivity.setLoading(this.activity, false);
            WorkNoticeActivity.incrementPageNumber(this.activity);
            WorkNoticeActivity.setPageSize(this.activity, 20);
            WorkNoticeActivity.setLoadDirection(this.activity, "up");
            WorkNoticeActivity.triggerLoadNotices(this.activity);
        }
    }
}
