package app.notice.ui;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.notice.activity.MoreNoticeActivity;

public class OpenMoreNoticeListener implements View.OnClickListener {
    public final NoticeCenterFragment owner;

    public OpenMoreNoticeListener(NoticeCenterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NoticeCenterFragment.topPraiseItem(owner).setVisibility(View.GONE);
        // The reward item may be null, unlike the praise item, which is used without a check.
        if (NoticeCenterFragment.topRewardItem(owner) != null) {
            NoticeCenterFragment.topRewardItem(owner).setVisibility(View.GONE);
        }
        // Both indicators are hidden before the screen opens.
        MoreNoticeActivity.start(NoticeCenterFragment.getContextForMore(owner));
    }
}
