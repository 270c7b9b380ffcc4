package app.notice.ui;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.notice.activity.NoticeTypeActivity;

/**
 * Opens notice type 1 and hides its badge first, so the badge is already gone when the user
 * returns.
 */
public class OpenNoticeType1Listener implements View.OnClickListener {
    public final NoticeCenterFragment owner;

    public OpenNoticeType1Listener(NoticeCenterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NoticeCenterFragment.getBadgeView1(owner).setVisibility(View.GONE);
        NoticeTypeActivity.start(NoticeCenterFragment.headerView(owner), 1);
    }
}
