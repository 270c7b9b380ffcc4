package app.notice.ui;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.notice.activity.LiveNoticeActivity;

/**
 * Opens the live notice list after hiding its badge, so the badge is already gone on return.
 */
public class OpenLiveNoticeListener implements View.OnClickListener {
    public final NoticeCenterFragment owner;

    public OpenLiveNoticeListener(NoticeCenterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NoticeCenterFragment.getBadgeLive(owner).setVisibility(View.GONE);
        LiveNoticeActivity.start(NoticeCenterFragment.getContextLive(owner));
    }
}
