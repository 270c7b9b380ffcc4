package app.notice.ui;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.notice.activity.NoticeTypeActivity;

/**
 * Opens notice type 3 and hides its badge first, so the badge is already gone when the user
 * returns.
 */
public class OpenNoticeType3Listener implements View.OnClickListener {
    public final NoticeCenterFragment owner;

    public OpenNoticeType3Listener(NoticeCenterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NoticeCenterFragment.getBadgeView3(owner).setVisibility(View.GONE);
        NoticeTypeActivity.start(NoticeCenterFragment.getTypeContext3(owner), 3);
    }
}
