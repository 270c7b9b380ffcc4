/*
 * Watches scrolling of the more-notice list for two things: it hides the new-notice count once the
 * newest message is visible, and it requests the next page near the end. The loading flag acts as
 * a gate. It is cleared here before each request and set again by MoreNoticeLoadCallback when more
 * pages remain or a load fails.
 */
package app.notice.listener;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sylefen.saas_reconfiguration.modules.notice.activity.MoreNoticeActivity;

public class MoreNoticeScrollListener extends RecyclerView.OnScrollListener{
    public final MoreNoticeActivity moreNoticeActivity;

    public MoreNoticeScrollListener(MoreNoticeActivity moreNoticeActivity) {
        this.moreNoticeActivity = moreNoticeActivity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        int lastItem = MoreNoticeActivity.getLayoutManager(moreNoticeActivity).findLastVisibleItemPosition();

        // Hides the count when the last visible item is the message whose uuid the activity stores
        // as the last one.
        if(MoreNoticeActivity.getAdapter(moreNoticeActivity).getItem(lastItem) != null
                && MoreNoticeActivity.getAdapter(moreNoticeActivity).getItem(lastItem).getUuid().equals(MoreNoticeActivity.getLastMsgUuid(moreNoticeActivity)))
            MoreNoticeActivity.getLayoutNewNoticeCount(moreNoticeActivity).setVisibility(View.GONE);

        // Prefetches when within 3 items of the end, more pages remain and no page is on its way.
        // For example, with 40 items, reaching position 37 triggers the load.
        if(newState == RecyclerView.SCROLL_STATE_IDLE
                && MoreNoticeActivity.isLoading(moreNoticeActivity) && lastItem >= MoreNoticeActivity.getLayoutManager(moreNoticeActivity).getItemCount() - 3)
        {
            // The flag is cleared before the request, so further idle events cannot start a second
            // load for the same page.
            MoreNoticeActivity.setLoading(moreNoticeActivity, false);
            // The page is raised here; a failed load lowers it again when it is above 1.
            MoreNoticeActivity.incrementPageNum(moreNoticeActivity);
            MoreNoticeActivity.setPageSize(moreNoticeActivity, 20);
            MoreNoticeActivity.setLoadDirection(moreNoticeActivity, "up");
            MoreNoticeActivity.loadNotices(moreNoticeActivity);
        }
    }
}
