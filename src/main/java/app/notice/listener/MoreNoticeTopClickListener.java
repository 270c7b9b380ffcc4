/*
 * When the new-notice count is tapped, hides it with the factory's animation and brings the list
 * to the selected index.
 */
package app.notice.listener;

import android.view.View;

import app.util.AnimationFactory;
import com.sylefen.saas_reconfiguration.modules.notice.activity.MoreNoticeActivity;

public class MoreNoticeTopClickListener implements View.OnClickListener {
    public final MoreNoticeActivity moreNoticeActivity;

    public MoreNoticeTopClickListener(MoreNoticeActivity moreNoticeActivity) {
        this.moreNoticeActivity = moreNoticeActivity;
    }

    @Override
    public void onClick(View view) {
        MoreNoticeActivity.getLayoutNewNoticeCount(moreNoticeActivity)
                .startAnimation(AnimationFactory.createAnimation(300));
        MoreNoticeActivity.getLayoutNewNoticeCount(moreNoticeActivity).setVisibility(View.GONE);

        // Above 10, the two-step MoreNoticeScrollRunnable is posted to the RecyclerView so it runs
        // after the current UI pass. The index is then at least 11, so the runnable's jump target,
        // the index minus 5, is never below 6. At 10 or less, a plain smooth scroll is used.
        if(MoreNoticeActivity.getSelectedIndex(moreNoticeActivity) > 10) {
            MoreNoticeActivity.getRecyclerView(moreNoticeActivity)
                    .post(new MoreNoticeScrollRunnable(this));
        }
        else {
            MoreNoticeActivity.getRecyclerView(moreNoticeActivity)
                    .smoothScrollToPosition(MoreNoticeActivity.getSelectedIndex(moreNoticeActivity));
        }
    }
}
