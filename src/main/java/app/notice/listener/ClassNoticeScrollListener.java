package app.notice.listener;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sylefen.saas_reconfiguration.modules.notice.activity.ClassNoticeActivity;

/**
 * Hides the new-notice banner once the latest message is visible, and loads more notices near the
 * list end.
 */
public class ClassNoticeScrollListener extends RecyclerView.OnScrollListener {
    public final ClassNoticeActivity activity;

    public ClassNoticeScrollListener(ClassNoticeActivity classNoticeActivity) {
        this.activity = classNoticeActivity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        int lastVisiblePosition = ClassNoticeActivity.getLayoutManager(this.activity).findLastVisibleItemPosition();
        // Hides the banner when the last visible row is the newest unread
        // message.
        if (ClassNoticeActivity.getAdapter(this.activity).getItem(lastVisiblePosition) != null && ClassNoticeActivity.getAdapter(this.activity).getItem(lastVisiblePosition).getUuid().equals(ClassNoticeActivity.getLastMsgUuid(this.activity))) {
            ClassNoticeActivity.getNewNoticeCountLayout(this.activity).setVisibility(View.GONE);
        }
        // Triggers the next page once the last visible row is within three rows of the end, for
        // example at row 17 of 20; no other page is asked for until this one is answered.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && ClassNoticeActivity.isLoading(this.activity) && lastVisiblePosition >= ClassNoticeActivity.getLayoutManager(this.activity).getItemCount() - 3) {
            ClassNoticeActivity.setLoading(this.activity, false);
            ClassNoticeActivity.getAndIncrementPageNo(this.activity);
            ClassNoticeActivity.setPageSize(this.activity, 20);
            ClassNoticeActivity.setLastDirection(this.activity, "up");
            ClassNoticeActivity.reloadNotices(this.activity);
        }
    }
}
