package app.notice.ui;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.notice.activity.NoticeTypeActivity;

/**
 * Opens notice type 2 and hides its badge first, so the badge is already gone when the user
 * returns.
 */
public class OpenNoticeType2Listener implements View.OnClickListener {
    public final NoticeCenterFragment owner;

    public OpenNoticeType2Listener(NoticeCenterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NoticeCenterFragment.getBadgeView2(owner).setVisibility(View.GONE);
        NoticeTypeActivity.start(NoticeCenterFragment.getTypeContext2(owner), 2);
    }
}
